/*
 * Lazily created singleton that fetches the server's Wi-Fi switch bean and forwards either the
 * bean or a bare failure to a WifiSwitchCallback, dropping the error code and message.
 */
package unnamed;

import com.obraren.business.bean.WiFiSwitchBean;
import com.obraren.business.net.BusinessNetApi;
import com.obraren.tool.network.response.IResponse;

/**
 * WiFi功能开关（服务端下发）
 */
public class WifiSwitchManager {

    private static volatile WifiSwitchManager instance;

    public static WifiSwitchManager getInstance() {
        // Double-checked locking; the volatile field keeps other threads from seeing a partly
        // built instance.
        if (instance == null) {
            synchronized (WifiSwitchManager.class) {
                if (instance == null) {
                    instance = new WifiSwitchManager();
                }
            }
        }
        return instance;
    }

    public void requestSwitch(final WifiSwitchCallback<WiFiSwitchBean> callback) {
        BusinessNetApi.fetchWiFiSwitch(new IResponse<WiFiSwitchBean>() {
            @Override
            public void onSuccess(WiFiSwitchBean bean) {
                callback.onSuccess(bean);
            }

            @Override
            public void onFailure(String code, String msg) {
                callback.onFailure();
            }
        });
    }

    /**
     * 摇一摇红包开关：服务端下发 "1" 或 "true" 为打开
     */
    public static boolean isShakeEnabled(String value) {
        // Examples: "1" and "TRUE" count as on; "0", "yes" and null count as off, since equals
        // called on a literal accepts null.
        return "1".equals(value) || "true".equalsIgnoreCase(value);
    }

    public interface WifiSwitchCallback<T> {
        void onSuccess(T bean);

        void onFailure();
    }
}
