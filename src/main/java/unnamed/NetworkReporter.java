/*
 * Process-wide singleton for two server calls built on NetworkHelper, with URLs from
 * UserInfoManager. sendRequest posts and hands the result to the caller's IResponse.
 * reportActivate sends a GET whose URL carries the device id, encrypted with XorStringCipher, plus
 * the product id from ProviderRouter, and it only logs the outcome.
 */
package unnamed;

import static com.obraren.app.StringCipher.cipher;

import android.content.Context;

import com.obraren.tool.network.NetworkHelper;
import com.obraren.tool.network.UserInfoManager;
import com.obraren.tool.network.response.IResponse;
import com.obraren.tool.router.ProviderRouter;
import com.obraren.tool.utils.AppLogger;

/**
 * 网络请求上报
 */

public class NetworkReporter {
    private static NetworkReporter instance;
    private Context mContext;

    private NetworkReporter(Context context) {
        // Keeps the application context, so the singleton does not hold on to a shorter-lived
        // caller context.
        mContext = context.getApplicationContext();
    }

    /**
     * Only the context passed on the first call is used; later arguments are ignored once the
     * instance exists.
     */
    public static NetworkReporter getInstance(Context context) {
        if (instance == null) {
            synchronized (NetworkReporter.class) {
                if (instance == null) {
                    instance = new NetworkReporter(context);
                }
            }
        }
        return instance;
    }


    /**
     * 发送请求
     */
    public void sendRequest(IResponse response){
        NetworkHelper.post(UserInfoManager.buildUrl(cipher(""))).execute(response);
    }

    /**
     * 带上加密的设备标识和产品ID进行上报
     */
    public void reportActivate() {
        // Exceptions thrown while building the URL, for example from the device id lookup or the
        // service router, are printed and swallowed. In that case no report is sent and the caller
        // is not told.
        try {
            NetworkHelper.get(UserInfoManager.buildUrl(cipher("")) +
                    cipher("") +
                    new XorStringCipher().encrypt(DeviceIdHelper.getDeviceId(mContext), cipher("")) +
                    cipher("") +
                    ProviderRouter.getInstance().getQuinaryService().getPrdId())
                    .execute(new IResponse<Object>() {
                        @Override
                        public void onFailure(String code, String message) {
                            AppLogger.log(cipher("") + code + cipher("") + message);
                        }

                        @Override
                        public void onSuccess(Object response) {
                            AppLogger.log(cipher(""));
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
