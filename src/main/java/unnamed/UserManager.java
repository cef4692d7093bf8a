/*
 * Singleton that caches the latest user info and sends account requests through ConfigRequest.
 * Most request methods post a starting AccountEvent, then on success parse the JSON into a
 * UserInfoBean, store it, and post a result code or notify a callback. Failures post a failure
 * code or notify the callback. queryUserInfo bypasses ConfigRequest and the cache and only
 * notifies its callback. The event codes come in groups: 1/2/3 for login, 11/12/13 for award and
 * result requests, and 21/22/23 for binding.
 */
package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.obraren.app.StringCipher;
import com.obraren.sceneadsdk.base.common.account.AccountEvent;
import com.obraren.sceneadsdk.base.common.account.CoinBean;
import com.obraren.sceneadsdk.base.common.account.UserInfoBean;
import com.obraren.sceneadsdk.base.common.ad.SceneAdPath;
import com.obraren.sceneadsdk.base.net.CallbackHelper;
import com.obraren.sceneadsdk.base.net.NetRequest;
import com.obraren.sceneadsdk.base.net.NetUrls;
import com.obraren.sceneadsdk.base.net.RequestCallback;
import com.obraren.sceneadsdk.base.services.ISupportService;
import com.obraren.sceneadsdk.base.services.ServiceManager;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 用户逻辑处理类
 */
public class UserManager {

    private static UserManager instance;
    private Context context;
    /**
     * Latest parsed user info, null until the first successful response. saveUserInfo and
     * getUserInfo access it under the CoinBean.class lock.
     */
    private volatile UserInfoBean userInfo;
    private ConfigRequest accountApi;

    private UserManager(Context context) {
        // Keeps the application context, so an Activity passed in is not retained.
        this.context = context.getApplicationContext();
        accountApi = new ConfigRequest(this.context);
    }


    /**
     * The cache is updated before the event is posted, so a listener that reacts by calling
     * getUserInfo sees the new info.
     */
    private void handleUserInfoUpdate(JSONObject jsonObject) {
        UserInfoBean userInfoBean = JSON.parseObject(jsonObject.toString(), UserInfoBean.class);
        saveUserInfo(userInfoBean);
        EventBus.getDefault().post(new AccountEvent(22, userInfoBean));
    }

    private void handleLoginResponse(JSONObject jsonObject) {
        UserInfoBean userInfoBean = JSON.parseObject(jsonObject.toString(), UserInfoBean.class);
        saveUserInfo(userInfoBean);
        EventBus.getDefault().post(new AccountEvent(2, userInfoBean));
    }

    private void handleAwardResponse(SceneAdPath openPath, JSONObject jsonObject) {
        UserInfoBean userInfoBean = JSON.parseObject(jsonObject.toString(), UserInfoBean.class);
        saveUserInfo(userInfoBean);
        EventBus.getDefault().post(new AccountEvent(12, userInfoBean));
        // 打开弹窗，展示金币
        if (userInfoBean != null && userInfoBean.getAwardCoin() > 0) {
            ISupportService supportService = ServiceManager.getService(ISupportService.class);
            supportService.openJddDialog(context, userInfoBean.getAwardCoin(), userInfoBean.getAwarDtime(), openPath);
        }
    }

    private void handleInfoResponse(RequestCallback userInfoCallback, JSONObject jsonObject) {
        UserInfoBean userInfoBean = JSON.parseObject(jsonObject.toString(), UserInfoBean.class);
        saveUserInfo(userInfoBean);
        CallbackHelper.notifySuccess(userInfoCallback, userInfoBean);
    }

    /**
     * Only the first call's context is used; later calls ignore their argument.
     */
    public static UserManager getInstance(Context context) {
        if (instance == null) {
            synchronized (UserManager.class) {
                if (instance == null) {
                    instance = new UserManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * 保存用户信息
     */
    private void saveUserInfo(UserInfoBean userInfoBean) {
        // A null parse result leaves the previous info in place, so an empty response never clears
        // the cache.
        if (userInfoBean != null) {
            synchronized (CoinBean.class) {
                this.userInfo = userInfoBean;
            }
        }
    }

    private void handleResultResponse(ResultCallback resultCallback, JSONObject jsonObject) {
        UserInfoBean userInfoBean = JSON.parseObject(jsonObject.toString(), UserInfoBean.class);
        saveUserInfo(userInfoBean);
        EventBus.getDefault().post(new AccountEvent(12, userInfoBean));
        if (resultCallback != null) {
            // The callback runs on the main thread through ThreadHelper, after the event has been
            // posted.
            ThreadHelper.runOnMain(() -> resultCallback.onSuccess(userInfoBean));
        }
    }

    /**
     * 获取用户信息
     */
    public UserInfoBean getUserInfo() {
        synchronized (CoinBean.class) {
            return userInfo;
        }
    }

    /**
     * 请求发放奖励
     */
    public void requestAward(SceneAdPath openPath) {
        EventBus.getDefault().post(new AccountEvent(11));
        // Sends type 10036 with status 0 and a ciphered description. Failure posts event 13
        // without the error message, unlike requestWithResult.
        accountApi.requestWithCount(10036, 0, StringCipher
                        .encrypt(""), object -> handleAwardResponse(openPath, object),
                volleyError -> EventBus.getDefault().post(new AccountEvent(13)));
    }

    /**
     * 发起请求，并把结果回调给 resultCallback
     */
    public void requestWithResult(int type, int status, String descript, ResultCallback resultCallback) {
        EventBus.getDefault().post(new AccountEvent(11));
        // On failure both the event and the callback carry volleyError.getMessage(), which may be
        // null.
        accountApi.requestWithCount(type, status, descript, object -> handleResultResponse(resultCallback, object), volleyError -> {
            EventBus.getDefault().post(new AccountEvent(13, volleyError.getMessage()));
            if (resultCallback != null) {
                ThreadHelper.runOnMain(() -> resultCallback.onFail(volleyError.getMessage()));
            }
        });
    }

    /**
     * 用户信息查询
     */
    public void fetchUserInfo(RequestCallback<UserInfoBean> resultCallback) {
        // No AccountEvent is posted here. Only the callback hears the result, and the cache is
        // updated on success.
        accountApi.requestInfo(object -> handleInfoResponse(resultCallback, object), volleyError -> CallbackHelper.notifyFail(resultCallback, volleyError.getMessage()));
    }

    /**
     * 用户信息查询
     */
    public void login() {
        EventBus.getDefault().post(new AccountEvent(1));
        // The same info request as fetchUserInfo, but results go out only as events 2 or 3 and no
        // callback is called.
        accountApi.requestInfo(object -> handleLoginResponse(object),
                volleyError -> EventBus.getDefault().post(new AccountEvent(3)));
    }

    /**
     * 用户信息查询
     */
    public void queryUserInfo(RequestCallback<UserInfoBean> resultCallback) {
        JSONObject objectJson = new JSONObject();
        // Uses method(0) with an empty JSON body. The parsed bean goes to the callback without
        // being saved, so this call does not change what getUserInfo returns.
        NetRequest.requestBuilder(context).method(0)
                .json(objectJson).url(NetUrls.buildUrl(NetUrls.getBaseHost(),
                        StringCipher.encrypt(""), StringCipher.encrypt("")))
                .success(object ->
                        CallbackHelper.notifySuccess(resultCallback, JSON.parseObject(object.toString(), UserInfoBean.class))
                ).fail(volleyError ->
                        CallbackHelper.notifyFail(resultCallback, volleyError.getMessage()))
                .build().request();
    }

    /**
     * 上报绑定状态
     */
    public void requestBind(int openId, int starCode, String openIdStr) {
        EventBus.getDefault().post(new AccountEvent(21));
        // On success the cache is updated and event 22 is posted; failure posts event 23.
        accountApi.requestWithTypeAndText(openId, starCode, openIdStr, object -> handleUserInfoUpdate(object), volleyError -> EventBus.getDefault().post(new AccountEvent(23)));
    }
}
