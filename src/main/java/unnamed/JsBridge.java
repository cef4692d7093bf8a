/*
 * Forwards an event to web pages through SceneAdSdk, sending the params as JSON text, or an empty
 * string when params is null.
 */
package unnamed;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

import org.json.JSONObject;

/**
 * 向h5页面发送事件
 */
public class JsBridge {

    public static void sendEvent(String event, JSONObject params) {
        SceneAdSdk.notifyWebPageMessage(event, params != null ? params.toString() : "");
    }
}
