/*
 * Pairs an int code with a String message by passing both to BaseCode, with TYPE_DEFAULT as a code
 * value of 1.
 */
package unnamed;

import com.obraren.sceneadsdk.base.common.BaseCode;

public class TypedMessage extends BaseCode<String> {

    public static final int TYPE_DEFAULT = 1;

    public TypedMessage(int code, String msg) {
        super(code, msg);
    }

}
