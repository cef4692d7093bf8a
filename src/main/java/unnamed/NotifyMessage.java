/*
 * Pairs an int code with string data by passing both to BaseCode.
 */
package unnamed;

import com.obraren.sceneadsdk.base.common.BaseCode;

/**
 * web页面通知消息
 */
public class NotifyMessage extends BaseCode<String> {

    public NotifyMessage(int code, String data) {
        super(code, data);
    }
}
