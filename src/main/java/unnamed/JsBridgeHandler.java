/*
 * Handles one web-page action name and dispatches on a second method name carried in its params.
 * The outer params are re-parsed with fastjson into an inner WebAction, whose method selects one
 * of six operations. These are loginByWeixin with toast feedback, cached or direct audio playback,
 * switching and tuning the shake detector, and sending the stored login's icon and name back to
 * the page through SceneAdSdk. It returns false for an unrecognized action or method, or when
 * building that reply fails.
 */
package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.starbaba.web.handle.WebAction;
import com.starbaba.web.handle.WebActionHandler;
import com.obraren.app.StringCipher;
import com.obraren.business.account.LoginBeanStore;
import com.obraren.business.account.LoginFacade;
import com.obraren.business.account.WeixinLoginBean;
import com.obraren.business.module.shake.ShakeDetector;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.toolutil.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class JsBridgeHandler implements WebActionHandler {
    /**
     * Used only when logging the user-info reply.
     */
    private static final String TAG = StringCipher.encrypt("");

    @Override
    public boolean handle(final Context context, WebAction action) {
        // Any other action name returns false, so the action is not handled here.
        if (!StringCipher.encrypt("").equals(action.method)) {
            return false;
        }
        // The params object is written back to JSON text and parsed as a WebAction, so the inner
        // method and params must sit at the top level of the outer params.
        WebAction webAction = JSON.parseObject(action.params.toJSONString(), WebAction.class);
        String method = webAction.method;
        // Match on the hash first, then confirm with equals
        int index = -1;
        // The hash only narrows the candidates; equals confirms each one, so a different string
        // with the same hash leaves index at -1.
        switch (method.hashCode()) {
            case -1422379389:
                if (method.equals(StringCipher.encrypt(""))) {
                    index = 0;
                }
                break;
            case -1373271837:
                if (method.equals(StringCipher.encrypt(""))) {
                    index = 5;
                }
                break;
            case -1124938566:
                if (method.equals(StringCipher.encrypt(""))) {
                    index = 2;
                }
                break;
            case -446927001:
                if (method.equals(StringCipher.encrypt(""))) {
                    index = 1;
                }
                break;
            case 1464101143:
                if (method.equals(StringCipher.encrypt(""))) {
                    index = 3;
                }
                break;
            case 2099642515:
                if (method.equals(StringCipher.encrypt(""))) {
                    index = 4;
                }
                break;
            default:
                break;
        }
        // Index numbers do not follow the order of the hash cases (the second case maps to 5), so
        // keep both switches in step when adding a method.
        switch (index) {
            // Login runs on ActivityUtils.getTopActivity() rather than the passed context, and
            // handle returns true at once, before the callback reports success or failure.
            case 0:
                //微信登录
                LoginFacade.loginByWeixin(ActivityUtils.getTopActivity(), new LoginCallback<WeixinLoginBean>() {
                    @Override
                    public void onError(String msg) {
                        // Toasts use the context passed to handle, not the activity used for
                        // login.
                        ToastUtils3.showShortToastIfEnabled(context, msg);
                        Logger.d(JsBridgeHandler.this, StringCipher.encrypt("") + msg);
                    }

                    @Override
                    public void onSuccess(WeixinLoginBean bean) {
                        ToastUtils3.showShortToastIfEnabled(context, StringCipher.encrypt(""));
                        Logger.d(JsBridgeHandler.this, StringCipher.encrypt("") + bean.toString());
                    }
                });
                return true;
            case 1:
                // Case 1 reads one string param for playCached; case 2 reads a string and a
                // boolean for play.
                AudioPlayerHelper.playCached(webAction.params.getString(StringCipher.encrypt("")));
                return true;
            case 2:
                AudioPlayerHelper.play(webAction.params.getString(StringCipher.encrypt("")), webAction.params.getBoolean(StringCipher.encrypt("")));
                return true;
            case 3:
                boolean enabled = webAction.params.getBoolean(StringCipher.encrypt(""));
                // Passes the flag to the shared ShakeDetector instance, while case 4 sets the
                // threshold through a static method.
                ShakeDetector.getInstance().changeListenerCount(enabled);
                return true;
            case 4:
                ShakeDetector.setShakeThreshold(webAction.params.getInteger(StringCipher.encrypt("")));
                return true;
            case 5:
                // org.json's put declares JSONException, and that exception is the only path in
                // this case that returns false.
                JSONObject jsonObject = new JSONObject();
                try {
                    WeixinLoginBean loginBean = LoginBeanStore.getInstance().getLoginBean();
                    jsonObject.put(StringCipher.encrypt(""), loginBean.iconUrl);
                    jsonObject.put(StringCipher.encrypt(""), loginBean.name);
                    Logger.i(TAG, StringCipher.encrypt("") + jsonObject.toString());
                    // The reply reaches the page as JSON text through
                    // SceneAdSdk.notifyWebPageMessage.
                    SceneAdSdk.notifyWebPageMessage(StringCipher.encrypt(""), jsonObject.toString());
                    return true;
                } catch (JSONException e) {
                    e.printStackTrace();
                    return false;
                }
        }
        // Reached when index is still -1, meaning no known method matched.
        return false;
    }

}
