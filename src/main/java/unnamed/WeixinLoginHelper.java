/*
 * Acts as both the login entry and the authorization callback: login() stores the caller's
 * callback, then WeixinLoginManager reports back through onResult, onError or onCancel. On a
 * result, the server login runs, and its token is copied into the authorization bean, which is
 * saved and then passed to the caller. A server failure and a cancellation both end in onError.
 */
package unnamed;

import android.app.Activity;

import com.obraren.business.account.LoginBeanStore;
import com.obraren.business.account.WeixinLoginBean;
import com.obraren.business.account.WeixinLoginManager;
import com.obraren.business.net.BusinessNetApi;
import com.obraren.tool.network.response.IResponse;

/**
 * 微信登录：微信授权 → 服务端登录 → 保存登录信息
 */
public class WeixinLoginHelper implements LoginListener<WeixinLoginBean>, ResultCallback4<WeixinLoginBean> {

    private LoginCallback<WeixinLoginBean> callback;

    @Override
    public void login(Activity activity, LoginCallback<WeixinLoginBean> callback) {
        // The callback must be stored before authorization starts, since every later branch reads
        // it; a second login() replaces the first caller's callback.
        this.callback = callback;
        new WeixinLoginManager().loginByWeixin(activity, this);
    }

    @Override
    public void onResult(WeixinLoginBean authBean) {
        BusinessNetApi.loginWithWeixin(new IResponse<WeixinLoginBean>() {
            @Override
            public void onSuccess(WeixinLoginBean serverBean) {
                // 服务端返回的token与授权信息一起保存
                authBean.serveAccessToken = serverBean.serveAccessToken;
                LoginBeanStore.getInstance().saveLoginBean(authBean);
                if (callback != null) {
                    callback.onSuccess(authBean);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                onError(msg);
            }
        }, authBean);
    }

    @Override
    public void onError(String msg) {
        if (callback != null) {
            callback.onError(msg);
        }
    }

    @Override
    public void onCancel() {
        onError("微信授权已取消");
    }
}
