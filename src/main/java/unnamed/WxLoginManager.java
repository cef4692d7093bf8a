package unnamed;

import static com.obraren.app.StringCipher.cipher;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obraren.sceneadsdk.base.beans.wx.WxLoginResult;
import com.obraren.sceneadsdk.base.beans.wx.WxUserLoginResult;
import com.obraren.sceneadsdk.base.utils.KeyValueStoreUtils;
import com.obraren.sceneadsdk.base.utils.ServerTimeUtils;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.deviceActivate.DeviceActivateManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

/**
 * 微信登录，拉取支付宝状态管理类
 */
public class WxLoginManager {
    /**
     * Store name and key used by saveCtime to persist cTime.
     */
    private static final String cacheName = cipher("");
    private static final String cTimeKey = cipher("");

    private final ConfigRequest3 api;
    private WxUserLoginResult userLoginResult;
    /**
     * Pending waiters for the login started by ensureLoggedIn, added in pairs. They are drained
     * and cleared together when the login succeeds or fails. CopyOnWriteArrayList allows adds
     * while a drain loop iterates.
     */
    private final List<Response.Listener<WxUserLoginResult>> successCallbacks;
    private final List<Response.ErrorListener> errorCallbacks;

    /**
     * 微信是否绑定
     */
    private boolean bindWeixinFlag;

    /**
     * 支付宝是否绑定
     */
    private boolean bindAliFlag;

    /**
     * Last nonzero ctime, loaded from the key-value store in the constructor.
     */
    private long cTime;

    public WxLoginManager(Context context) {
        this.api = new ConfigRequest3(context);
        this.successCallbacks = new CopyOnWriteArrayList<>();
        this.errorCallbacks = new CopyOnWriteArrayList<>();
        // 读取缓存的ctime
        cTime = KeyValueStoreUtils.getStore(cipher("")).decodeLong(cipher(""));
    }

    /**
     * 保存 {@code ctime}，为 0 时忽略
     *
     * @param ctime {@link #cTime}
     */
    private void saveCtime(long ctime) {
        // Zero is treated as absent, so a response without ctime keeps the cached one. Example:
        // with 42 cached, a response ctime of 0 leaves 42, and 57 replaces it.
        if (ctime == 0) return;
        cTime = ctime;
        //缓存一份cTime
        KeyValueStoreUtils.getStore(cacheName).encode(cTimeKey, cTime);
    }

    /**
     * Marks the user logged out and calls every pending error listener. Success callbacks are
     * dropped without being called. Clearing both lists lets the next ensureLoggedIn start a fresh
     * request.
     */
    private void dispatchError(VolleyError error) {
        //用户未登录
        DeviceActivateManager.getInstance().setLoginState(false);
        //通知所有等待中的错误回调
        for (Response.ErrorListener onErrorResponse : errorCallbacks) {
            if (onErrorResponse != null) onErrorResponse.onErrorResponse(error);
        }
        successCallbacks.clear();
        errorCallbacks.clear();
    }

    private void handleLoginResponse(JSONObject json) {
        userLoginResult = JSON.parseObject(json.toString(), WxUserLoginResult.class);
        // If parsing yields null, no state is updated, but success callbacks still run with null.
        // userLoginResult then stays null, so a later ensureLoggedIn requests again.
        if (userLoginResult != null) {
            // 用户登陆成功
            DeviceActivateManager.getInstance().setLoginState(true);
            // 提现绑定状态
            bindWeixinFlag = userLoginResult.isBindWeixinFlag();
            bindAliFlag = userLoginResult.isBindAliFlag();
            // 保存服务器时间戳
            ServerTimeUtils.setServerTime(userLoginResult.getCurrentTimeStamp());
            // 保存ctime
            saveCtime(userLoginResult.getCtime());
        }
        for (Response.Listener<WxUserLoginResult> callback : successCallbacks) {
            if (callback != null) callback.onResponse(userLoginResult);
        }
        successCallbacks.clear();
        errorCallbacks.clear();
    }

    private void handleWxBindResponse(Response.Listener<WxUserLoginResult> callback, JSONObject json) {
        // 检测绑定状态
        LogUtils.logi(null, cipher("") + json);
        // Replaces the cached result with the bind response. The flag below can only become true,
        // never false.
        userLoginResult = JSON.parseObject(json.toString(), WxUserLoginResult.class);
        saveCtime(userLoginResult.getCtime());
        if (userLoginResult != null && userLoginResult.isBindWeixinFlag()) {
            // 微信绑定成功
            bindWeixinFlag = true;
        }

        if (callback != null) callback.onResponse(userLoginResult);
    }

    private void handleRefreshResponse(JSONObject json) {
        // 检测绑定状态
        LogUtils.logi(null, cipher("") + json);
        // Same update as handleWxBindResponse, but there is no caller callback to notify.
        userLoginResult = JSON.parseObject(json.toString(), WxUserLoginResult.class);
        saveCtime(userLoginResult.getCtime());
        if (userLoginResult != null && userLoginResult.isBindWeixinFlag()) {
            // 微信绑定成功
            bindWeixinFlag = true;
        }
    }

    public long getCtime2() {
        return cTime;
    }

    /**
     * 绑定支付宝账号
     */
    public void bindAli(String account,
                        Response.Listener<JSONObject> listener,
                        Response.ErrorListener errorListener) {
        // 必须先登陆
        if (userLoginResult == null) {
            // Fails at once without a request when no login result is cached.
            errorListener.onErrorResponse(new VolleyError(cipher("")));
            return;
        }
        Map<String, String> params = new HashMap<>();
        //生成待发送的参数
        params.put(cipher(""), account);
        // 绑定
        api.postEntryArray(params, listener, errorListener);
    }

    /**
     * 更新用户信息
     */
    public void fetchUserInfo(Response.Listener<WxUserLoginResult> callback, Response.ErrorListener errorListener) {
        // Parses and forwards the response only; userLoginResult and the flags are not updated.
        api.requestSecondary(response -> {
            if (callback != null) callback.onResponse(JSON.parseObject(response.toString(), WxUserLoginResult.class));
        }, error -> {
            LogUtils.logw(null, cipher("") + error.getMessage());
            if (errorListener != null) {
                errorListener.onErrorResponse(error);
            }
        });
    }

    /**
     * 绑定微信，已绑定时直接返回。
     *
     * @param headImg    微信头像地址
     * @param nickname   微信昵称
     * @param weixinId   微信openID
     * @param accounterId 账号ID
     */
    public void bindWeixin(String headImg, String nickname, String weixinId, String accounterId) {
        // 是否已经绑定过了
        if (bindWeixinFlag) {
            // Returns without a request once the flag is true.
            LogUtils.logi(null, cipher(""));
            return;
        }
        // Success updates the cached result through handleRefreshResponse. Failure is only logged,
        // because this method takes no listeners.
        api.postFourFields(
                headImg,
                nickname,
                weixinId,
                accounterId,
                response -> handleRefreshResponse(response),
                volleyError -> LogUtils.loge(null, cipher("") + volleyError.getMessage()));
    }

    /**
     * 绑定支付宝账号
     */
    public void bindAliAsync(String account,
                             Response.Listener<JSONObject> listener,
                             Response.ErrorListener errorListener) {
        // 必须先登陆
        if (userLoginResult == null) {
            // Same steps and request as bindAli: an immediate error when not logged in, otherwise
            // a single-parameter post with the account.
            errorListener.onErrorResponse(new VolleyError(cipher("")));
            return;
        }
        Map<String, String> params = new HashMap<>();
        // 生成待发送的参数
        params.put(cipher(""), account);
        // 绑定
        api.postEntryArray(params, listener, errorListener);
    }

    /**
     * @param callback    登陆成功回调
     * @param errorListener 登陆失败回调
     */
    public void ensureLoggedIn(Response.Listener<WxUserLoginResult> callback,
                               Response.ErrorListener errorListener) {
        // 已经登陆
        if (userLoginResult != null) {
            // A cached result is delivered synchronously, without a request.
            if (callback != null) callback.onResponse(userLoginResult);
            return;
        }

        // 未登陆，且没有其他人请求了
        if (successCallbacks.isEmpty() && errorCallbacks.isEmpty()) {
            // Non-empty lists mean a login is in flight. Example: A calls and both lists reach
            // size 1 and the request starts; B calls before the reply, the lists reach size 2, and
            // no second request is sent; the reply then notifies both and clears the lists.
            successCallbacks.add(callback);
            errorCallbacks.add(errorListener);

            // 登陆
            api.requestPrimary(
                    response -> handleLoginResponse(response),
                    error -> dispatchError(error));

            return;
        }

        // 未登陆，已有请求进行中，等待其结果
        successCallbacks.add(callback);
        // One entry per caller, even a null one; null listeners are skipped when the lists are
        // drained.
        errorCallbacks.add(errorListener);
        LogUtils.logi(null, cipher(""));
    }

    /**
     * Updated only by handleLoginResponse, so a completed bindAli does not change it here.
     */
    public boolean isBindAliFlag() {
        return bindAliFlag;
    }

    public WxUserLoginResult getUserLoginResult() {
        return userLoginResult;
    }

    public boolean isBindWeixinFlag() {
        return bindWeixinFlag;
    }

    /**
     * 通过微信授权信息登录并绑定微信。
     */
    public void loginByWxResult(WxLoginResult wxLoginResult, Response.Listener<WxUserLoginResult> callback,
                                Response.ErrorListener errorListener) {
        // A null login result reports an error without any request.
        if (wxLoginResult == null) {
            if (errorListener != null) {
                errorListener.onErrorResponse(new VolleyError(cipher("")));
            }
            return;
        }

        WxLoginResult.UserInfo wxUserInfo = wxLoginResult.getUserInfo();
        // Missing user info sends empty nickname and icon strings.
        String nickName = wxUserInfo != null ? wxUserInfo.getNickName() : "";
        String icon = wxUserInfo != null ? wxUserInfo.getIconUrl() : "";

        // Success goes through handleWxBindResponse, which updates the cached result before
        // calling the callback. Failure is logged and forwarded.
        api.postFourFields(
                icon,
                nickName,
                wxLoginResult.getOpenId(),
                wxLoginResult.getUnionId(),
                response -> handleWxBindResponse(callback, response),
                error -> {
                    LogUtils.loge(null, cipher("") + error.getMessage());
                    if (errorListener != null) errorListener.onErrorResponse(error);
                }
                );
    }
}
