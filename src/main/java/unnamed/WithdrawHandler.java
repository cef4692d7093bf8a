/*
 * Handles an action whose data is JSON: when its type field matches one fixed value, it asks the
 * support service to open the withdraw screen and returns true, and in every other case it returns
 * false.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.obraren.app.StringCipher;
import com.obraren.sceneadsdk.base.services.ISupportService;
import com.obraren.sceneadsdk.base.services.ServiceManager;

import org.json.JSONObject;

/**
 * 打开提现页面
 *
 */
public class WithdrawHandler extends ActionHandler {

    @Override
    public boolean handle(Context context, String data) {
        try {
            JSONObject jo = new JSONObject(data);
            // optString returns an empty string for a missing key, so a missing type and an empty
            // type both lead to false.
            String type = jo.optString(StringCipher.encrypt(""));
            if (TextUtils.isEmpty(type)) {
                return false;
            }

            if (type.equals(StringCipher.encrypt(""))) {
                //提现页面
                ServiceManager.getService(ISupportService.class).launchWithdrawActivity(context);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
