/*
 * Static helpers that assemble request data. buildDeviceInfo takes the base parameters from
 * UserInfoManager and adds device, build, display, network, storage and font-scale values plus an
 * MD5 signature. Other helpers build a request key, wrap an object under one key, check location
 * and map network types to codes. All JSON keys and separators come from StringCipher.encrypt, so
 * the wire names cannot be read here. getAndroidId feeds the signature input, so the switch state
 * and the SDK's Android ID setting both change the signature.
 */
package unnamed;

import android.content.Context;
import android.location.LocationManager;
import android.os.Build;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.obraren.app.StringCipher;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.device.Machine;
import com.obraren.tool.network.UserInfoManager;
import com.obraren.tool.utils.DeviceUtils;
import com.obraren.tool.utils.Md5Utils;
import com.obraren.tool.utils.StringEncoder;

import com.obraren.toolutil.SwitchFlag;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取用户信息参数的的集合
 */
public class DeviceParams {
    /**
     * 获取 AndroidId
     */
    public static String getAndroidId(Context context) {
        // 开关未打开并且禁用 android id 时，直接返回空字符串
        if (!SwitchFlag.isEnabled() && SceneAdSdk.isDisableAndroidId()) {
            return "";
        }
        // Reached when the switch is on, or when the SDK does not disable the Android ID.
        return DeviceUtils.getAndroidId(context);
    }


    /**
     * A JSONException is only logged, and in that case the returned object is empty rather than
     * null.
     */
    public static JSONObject wrapData(JSONObject data) {
        JSONObject result = new JSONObject();
        try {
            // 数据外再包裹一层
            String key = StringCipher.encrypt("");
            result.put(key, data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 获取基础参数
     */
    public static JSONObject getBaseParams(Context context) {
        // buildDeviceInfo adds its keys directly to the object returned here.
        JSONObject baseParam = UserInfoManager.getBaseParams(context);
        return baseParam;
    }


    /**
     * 生成 request 的 key
     */
    public static String buildRequestKey(String requestType, String requestSource, boolean isDebugger) {
        // With isDebugger false the flag segment is 1, and with true it is 0. The last segment is
        // the current time in milliseconds, so two calls with equal inputs in the same millisecond
        // give equal keys.
        String key = "";
        // 1. requestSource + requestType
        key += requestSource;
        key += requestType;
        // 2. split
        key += StringCipher.encrypt("");
        // 3. is release
        key += isDebugger ? 0 : 1;
        // 4. split
        key += StringCipher.encrypt("");
        // 5. 固定为 0
        key += "0";
        // 6. split
        key += StringCipher.encrypt("");
        // 7. 当前时间戳
        key += System.currentTimeMillis();

        return key;
    }

    /**
     * The result is the ciphered prefix, then sign, then key, with no separator between sign and
     * key.
     */
    public static String joinWithPrefix(String sign, String key) {
        StringBuilder inputBuilder = new StringBuilder();
        // 开关状态不同时使用不同的前缀
        if (!SwitchFlag.isEnabled()) {
            inputBuilder.append(StringCipher.encrypt("")).append(sign).append(key);
        } else {
            inputBuilder.append(StringCipher.encrypt("")).append(sign).append(key);
        }
        return inputBuilder.toString();
    }

    /**
     * 检测定位提供者是否开启
     *
     * @return true 表示开启
     */
    public static boolean isLocationProviderEnabled() {
        // Gets the system service through the application context held by AppContextHolder2, so no
        // caller Context is needed.
        LocationManager lm = (LocationManager) AppContextHolder2.getAppContext()
                .getSystemService(StringCipher.encrypt(""));
        return lm.isProviderEnabled(StringCipher.encrypt(""));
    }


    /**
     * With a null context only the base params come back. Otherwise every field is added inside
     * one try block. An exception partway keeps the keys added so far and drops the rest,
     * including the signature.
     */
    public static JSONObject buildDeviceInfo(Context context) {
        JSONObject result = getBaseParams(context);
        if (context != null) {
            try {
                // ts is read before any put, so the signature uses the base params' timestamp.
                // optLong yields 0 when that key is missing.
                long ts = result.optLong(StringCipher.encrypt(""));
                result.put(StringCipher.encrypt(""), StringEncoder.getInstance().encode(DeviceIdHelper.getDeviceId(
                        context),
                        StringCipher.encrypt(""), StringCipher.encrypt("")
                        , StringCipher.encrypt("")));

                result.put(StringCipher.encrypt(""), SwitchSettings.isFlagCached());
                result.put(StringCipher.encrypt(""), AppUtils.getAppVersionCode());
                result.put(StringCipher.encrypt(""), Build.MODEL);
                result.put(StringCipher.encrypt(""), SwitchSettings.getCachedValue());
                result.put(StringCipher.encrypt(""), DeviceUtils.getDeviceInfo(context));
                result.put(StringCipher.encrypt(""), Build.VERSION.SDK_INT);
                // Four keys get the constant -1 rather than a measured value.
                result.put(StringCipher.encrypt(""), -1);
                result.put(StringCipher.encrypt(""), -1);
                result.put(StringCipher.encrypt(""), -1);
                result.put(StringCipher.encrypt(""), -1);
                result.put(StringCipher.encrypt(""), DeviceUtils.getBuildInfo());
                result.put(StringCipher.encrypt(""), DeviceUtils.getSystemInfo());
                result.put(StringCipher.encrypt(""), Machine.getDisplay(context));
                result.put(StringCipher.encrypt(""), Machine.buildNetworkState(context)); // 网络访问类型
                result.put(StringCipher.encrypt(""), Build.MANUFACTURER); // 手机的制造商
                result.put(StringCipher.encrypt(""), StorageInfo.getInstance().getInfo());

                result.put(StringCipher.encrypt(""), FontScaleManager.getInstance().getRoundedScale(AppContextHolder2.getAppContext()
                        .getResources()));

                // The signature input interleaves ciphered separators with the product ID, the
                // Android ID and ts, and the MD5 hex is lowercased before it is stored. When
                // getAndroidId returns an empty string, the hash is still computed, with that
                // segment empty.
                StringBuilder md5Builder = new StringBuilder();
                md5Builder.append(StringCipher.encrypt(""));
                md5Builder.append(AppConfig.PRODUCT_ID);
                md5Builder.append(StringCipher.encrypt(""));
                md5Builder.append(getAndroidId(context));
                md5Builder.append(StringCipher.encrypt(""));
                md5Builder.append(ts);
                md5Builder.append(StringCipher.encrypt(""));
                String s = Md5Utils.md5(md5Builder.toString()).toLowerCase();
                result.put(StringCipher.encrypt(""), s);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Maps ethernet to 0, wifi 1, 5G 2, 4G 3, 3G 4, 2G 5 and unknown 6. Any other constant keeps
     * the default 7, and a null type throws NullPointerException at the switch.
     */
    public static int getNetworkTypeCode(NetworkUtils.NetworkType type) {
        int netTypeCode = 7;
        switch (type) {
            case NETWORK_ETHERNET:
                netTypeCode = 0;
                break;
            case NETWORK_WIFI:
                netTypeCode = 1;
                break;
            case NETWORK_5G:
                netTypeCode = 2;
                break;
            case NETWORK_4G:
                netTypeCode = 3;
                break;
            case NETWORK_3G:
                netTypeCode = 4;
                break;
            case NETWORK_2G:
                netTypeCode = 5;
                break;
            case NETWORK_UNKNOWN:
                netTypeCode = 6;
                break;
            default:
                break;
        }
        return netTypeCode;
    }
}
