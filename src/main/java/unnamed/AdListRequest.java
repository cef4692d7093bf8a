/*
 * Wraps a result code and an optional StringPair payload by handing both to the matching BaseCode
 * superclass constructors.
 */
package unnamed;

import com.obraren.sceneadsdk.base.common.BaseCode;

public class AdListRequest extends BaseCode<StringPair> {
    public static final int DEFAULT_CODE = 0;


    public AdListRequest() {
    }


    public AdListRequest(int code) {
        super(code);
    }

    public AdListRequest(int code, StringPair content) {
        super(code, content);
    }
}
