/*
 * Adapts a LoginCallback-based login onto WeixinLoginManager's verification. login stores the
 * callback and starts verifyLogin with this object as the listener. The later onSuccess forwards
 * the JSON result to the stored callback, while onFailure and onCancel both report onError with a
 * message from StringCipher.
 */
package unnamed;

import android.app.Activity;

import com.obraren.app.StringCipher;
import com.obraren.business.account.WeixinLoginManager;

import org.json.JSONObject;

public class AccountLoginHelper implements LoginListener<JSONObject>, Callback3<JSONObject> {

    private LoginCallback<JSONObject> callback;


    @Override
    public void onSuccess(JSONObject jsonObject) {
        if (callback != null) {
            callback.onSuccess(jsonObject);
        }
    }

    @Override
    public void onFailure() {
        if(callback != null) {
            callback.onError(StringCipher.decrypt(""));
        }
    }

    @Override
    public void onCancel() {
        if(callback != null) {
            callback.onError(StringCipher.decrypt(""));
        }
    }

    @Override
    public void login(Activity activity, LoginCallback<JSONObject> callback) {
        // The callback must be stored before verifyLogin starts, because the result arrives later
        // through the listener methods; a null callback turns all three results into no-ops.
        this.callback = callback;
        new WeixinLoginManager().verifyLogin(this);
    }

}
