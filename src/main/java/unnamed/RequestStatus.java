/*
 * BaseCode subclass whose constructors forward an optional code and data to the superclass, plus
 * three status constants with the values 1, 2 and 3.
 */
package unnamed;

import com.obraren.sceneadsdk.base.common.BaseCode;

public class RequestStatus extends BaseCode {
    public RequestStatus() {
    }

    public RequestStatus(int code) {
        super(code);
    }

    public RequestStatus(int code, Object data) {
        super(code, data);
    }

    public static final int STATUS_ONE = 1;

    public static final int STATUS_TWO = 2;

    public static final int STATUS_THREE = 3;

}
