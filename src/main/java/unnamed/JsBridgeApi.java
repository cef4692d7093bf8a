/*
 * Receives messages from a web page through a WebView bridge and turns them into calls on a
 * WebActionHandler. dispatchAction reads an action name, maps it to one of five cases, and either
 * calls the handler directly or, for two cases, first asks PermissionRequestActivity for a
 * permission. Those two cases continue in callIfPermitted or callSingleIfPermitted. respond sends
 * values back to the page as a script run on the DWebView, and loadItems turns a JSON array into
 * AppOfferItem objects for the handler. The handler is created in the constructor and released in
 * destroy.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebView;

import com.obraren.app.StringCipher;
import com.obraren.sceneadsdk.adcore.web.JsCallHelper;
import com.obraren.sceneadsdk.adcore.web.appOffer.permission.PermissionRequestActivity;
import com.obraren.sceneadsdk.base.common.PluginActivity;
import com.obraren.sceneadsdk.base.common.WebViewContainer;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import wendu.dsbridge.DWebView;

public class JsBridgeApi extends PluginActivity implements VarargsCallback {

    private WebActionHandler actionHandler;

    public JsBridgeApi(Context context, WebView webView, WebViewContainer container) {
        super(context, webView, container);
        actionHandler = new WebActionHandler(context, this);
    }

    /**
     * Runs from the permission callback: on success the event goes to the handler, otherwise the
     * page is told through respond, with the reply picked by isSync.
     */
    private void callIfPermitted(String eventName, String eventData, Boolean allSucceed, Boolean isSync) {
        if (allSucceed) {
            actionHandler.handlePermittedEvent(eventName, eventData);
        } else {
            respond(StringCipher.encrypt(isSync ? "" : ""));
        }
    }

    /**
     * Same pattern as callIfPermitted, for actions that carry only a target.
     */
    private void callSingleIfPermitted(final String eventName,
                                       Boolean allSucceed,
                                       Boolean isSync) {
        if (allSucceed) {
            actionHandler.handlePermittedTarget(eventName);
        } else {
            respond(StringCipher.encrypt(isSync ? "" : ""));
        }
    }


    @Override
    public void destroy() {
        // Nulling the field after release keeps a second destroy from releasing twice.
        if (actionHandler != null) {
            actionHandler.release();
            actionHandler = null;
        }
        super.destroy();
    }


    public void dispatchAction(JSONObject msg) {
        LogUtils.logd(StringCipher.encrypt(""), StringCipher.encrypt(""));
        if (msg == null) {
            return;
        }

        String action = msg.optString(StringCipher.encrypt(""));
        if (action == null) {
            return;
        }

        // Two-step lookup: the hash picks a case and equals confirms the exact name. A different
        // string with the same hash leaves index at -1, which matches no case below and is
        // ignored.
        int index = -1;
        switch (action.hashCode()) {
            case -2076523276:
                if (action.equals(StringCipher.encrypt(""))) {
                    index = 3;
                }
                break;
            case -1540266220:
                if (action.equals(StringCipher.encrypt(""))) {
                    index = 1;
                }
                break;
            case -1296611568:
                if (action.equals(StringCipher.encrypt(""))) {
                    index = 2;
                }
                break;
            case 238152341:
                if (action.equals(StringCipher.encrypt(""))) {
                    index = 4;
                }
                break;
            case 368753483:
                if (action.equals(StringCipher.encrypt(""))) {
                    index = 0;
                }
                break;
            default:
                break;
        }

        switch (index) {
            case 0:
                actionHandler.handleAction();
                break;

            case 1:
                final String eventName = msg.optString(StringCipher.encrypt(""));
                final String eventData = msg.optString(StringCipher.encrypt(""));
                // Both fields must be non-empty; otherwise the message is dropped without asking
                // for permission or replying.
                if (!TextUtils.isEmpty(eventData) && !TextUtils.isEmpty(eventName)) {
                    // The lambda captures the final fields and runs when the permission result
                    // arrives, which may be after this method has returned.
                    PermissionRequestActivity.requestPermissions(mContext, new String[]{StringCipher.encrypt("")}, (bool, isSync) -> callIfPermitted(eventName, eventData, bool, isSync));
                }
                break;

            case 2:
                String eventDetail = msg.optString(StringCipher.encrypt(""));
                if (!TextUtils.isEmpty(eventDetail)) {
                    actionHandler.handleEventDetail(eventDetail);
                }
                break;

            case 3:
                final String target = msg.optString(StringCipher.encrypt(""));
                if (!TextUtils.isEmpty(target)) {
                    PermissionRequestActivity.requestPermissions(mContext, new String[]{StringCipher.encrypt("")},
                            (bool, isSync) -> callSingleIfPermitted(target, bool, isSync));
                }
                break;

            case 4:
                final String data = msg.optString(StringCipher.encrypt(""));
                if (!TextUtils.isEmpty(data)) {
                    actionHandler.handleData(data);
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void respond(Object... values) {
        // Logs the first value, or a fixed text when no value was passed.
        LogUtils.logd(StringCipher.encrypt(""), values.length == 0 ? StringCipher.encrypt("") : (String) values[0]);

        // If the WebView behind the reference is gone, the reply is dropped; the cast requires the
        // view to be a DWebView.
        DWebView webView = (DWebView) webViewReference.get();
        if (webView == null) {
            return;
        }
        JsCallHelper.callJs(webView, JsCallHelper.buildScript(StringCipher.encrypt(""), values));
    }

    public void loadItems(JSONObject msg) {
        LogUtils.logd(StringCipher.encrypt(""), StringCipher.encrypt(""));
        if (msg == null) {
            return;
        }

        JSONArray arr = msg.optJSONArray(StringCipher.encrypt(""));
        if (arr == null) {
            return;
        }

        // Entries that are not JSON objects are skipped, so the list can be shorter than the
        // array; missing fields become empty strings through optString.
        List<AppOfferItem> result = new ArrayList<>(arr.length());
        for (int i = 0; i < arr.length(); ++i) {
            JSONObject obj = arr.optJSONObject(i);
            if (obj != null) {
                AppOfferItem item = new AppOfferItem();
                item.setDescription(obj.optString(StringCipher.encrypt("")));
                item.setIconUrl(obj.optString(StringCipher.encrypt("")));
                item.setTitle(obj.optString(StringCipher.encrypt("")));
                result.add(item);
            }
        }

        // The finished list goes to the handler in one call, after every entry has been read.
        actionHandler.setOfferItems(result);
    }

}
