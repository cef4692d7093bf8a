/*
 * Lazy singleton that sends network requests through NetworkHelper to URLs built by
 * UserInfoManager.buildUrl. Its URL paths, parameter names, JSON keys and stored key come from
 * StringCipher.encrypt calls. syncServerTime fetches a time value and caches it with SpUtils,
 * skipping the request once a nonzero value is stored. The other methods build a GET or POST and
 * pass the caller's IResponse through unchanged.
 */
package unnamed;

import com.alibaba.fastjson.JSONObject;
import com.obraren.app.StringCipher;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.tool.network.NetworkHelper;
import com.obraren.tool.network.UserInfoManager;
import com.obraren.tool.network.response.IResponse;
import com.obraren.tool.router.ProviderRouter;
import com.obraren.tool.utils.AppLogger;
import com.obraren.tool.utils.SpUtils;

import org.json.JSONException;

public class RemoteConfigManager {

    private static RemoteConfigManager instance;

    private RemoteConfigManager() {
    }

    /**
     * The second null check inside the lock stops a thread that waited on the lock from creating
     * another instance.
     */
    public static RemoteConfigManager getInstance() {
        if (instance == null) {
            synchronized (RemoteConfigManager.class) {
                if (instance == null) {
                    instance = new RemoteConfigManager();
                }
            }
        }
        return instance;
    }

    public void syncServerTime() {
        // A stored value other than 0 means a time was already saved, so the request is made only
        // while nothing nonzero is stored.
        if (SpUtils.getLong(
                StringCipher.encrypt("")) != 0) {
            return;
        }

        NetworkHelper.get(UserInfoManager.buildUrl(
                StringCipher.encrypt("")))
                .request(new IResponse<JSONObject>() {
                    @Override
                    public void onFailure(String code, String msg) {
                        AppLogger.logError(StringCipher.encrypt(""), msg);
                    }

                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        // The long from the response is persisted; later calls then return early
                        // at the check above.
                        long time = jsonObject.getLong(StringCipher.encrypt(""));
                        SpUtils.putLong(StringCipher.encrypt(""), time);
                    }
                });
    }

    public void fetchRouterData(IResponse iResponse) {
        // Posts the config string from the router's quinary service as a single parameter.
        NetworkHelper.post(
                UserInfoManager.buildUrl(
                        StringCipher.encrypt("")))
                .param(StringCipher.encrypt(""), ProviderRouter.getInstance().getQuinaryService().getConfig())
                .execute(iResponse);
    }

    /**
     * Sends the event name, the current time in milliseconds and an online flag that is 0 when
     * online and 1 otherwise, as a JSON body signed by SceneAdSdk.signRequestBody.
     */
    public void reportEvent(String event, boolean isOnline, IResponse<Object> iResponse) {
        org.json.JSONObject jsonObject = new org.json.JSONObject();
        try {
            jsonObject.put(StringCipher.encrypt(""), event);
            jsonObject.put(StringCipher.encrypt(""), System.currentTimeMillis());
            jsonObject.put(StringCipher.encrypt(""), isOnline ? 0 : 1);
            String bizConfig = SceneAdSdk.signRequestBody(jsonObject.toString());

            NetworkHelper.post(
                    UserInfoManager.buildUrl(
                            StringCipher.encrypt("")))
                    .param(StringCipher.encrypt(""), bizConfig)
                    .execute(iResponse);
        } catch (JSONException e) {
            // On a JSON error the request is never sent and iResponse is never called.
            e.printStackTrace();
        }

    }

    public void fetchByPath(String path, IResponse<JSONObject> iResponse) {
        // The caller's path is appended to the encrypted base string before the URL is built.
        NetworkHelper.get(
                UserInfoManager.buildUrl(
                        StringCipher.encrypt("") + path))
                .request(iResponse);
    }

    /**
     * GET whose result is delivered to the caller as a Boolean.
     */
    public void fetchFlag(IResponse<Boolean> iResponse) {
        NetworkHelper.get(UserInfoManager.buildUrl(
                StringCipher.encrypt("")))
                .request(iResponse);
    }
}
