/*
 * Parses the result as JSON and, when its type field matches an expected value and a data object
 * is present, maps data into a QzxSignInDialogBean with fastjson. It then shows the sign-in dialog
 * with a SceneAdPath built from two more data fields. Returns true only when the dialog was shown;
 * bad JSON or any thrown exception is logged and gives false.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.obraren.app.StringCipher;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.beans.qzxsign.QzxSignInDialogBean;
import com.obraren.sceneadsdk.base.common.ad.SceneAdPath;

import org.json.JSONObject;

/**
 * 签到弹窗弹出
 */
public class SignInDialogHandler extends ActionHandler {

    @Override
    public boolean handle(Context context,String result) {
        try {
            JSONObject resultObj = new JSONObject(result);
            String type = resultObj.optString(StringCipher.encrypt(""));
            JSONObject data = resultObj.optJSONObject(StringCipher.encrypt(""));
            // A missing type reads as an empty string, which fails this check, as does a missing
            // data object.
            if (!TextUtils.isEmpty(type) && type.equals(StringCipher.encrypt("")) && data != null) {
                // The data object is serialized back to text so fastjson can bind it to the bean.
                QzxSignInDialogBean qzxSignInDialogBean = JSON.parseObject(data.toString(), QzxSignInDialogBean.class);
                String positionId = data.optString(StringCipher.encrypt(""));
                String materialSource = data.optString(StringCipher.encrypt(""));
                SceneAdSdk.showQzxSignInDialog(qzxSignInDialogBean,new SceneAdPath(positionId,materialSource));
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
