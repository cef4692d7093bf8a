/*
 * Builds ad event statistics as JSON and hands them to ThirdPartyStatistics, and also posts
 * request results through ReportRequest. Each public send method fixes a behaviour code (0
 * request, 1 show and load, 2 fill, 3 reward, 4 close, 5 click). It passes ids, the error code,
 * the ad request and extra fields to buildAndSendStat. That method assembles the object and adds
 * the city and the stored show and click counts. uploadStat then maps the behaviour to an event
 * name, flattens a nested extension object and uploads.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.obraren.app.StringDecoder;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;
import com.obraren.sceneadsdk.base.services.ISdkConfigService;
import com.obraren.sceneadsdk.base.services.ServiceManager;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.statistics.third_party.ThirdPartyStatistics;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description 和统计上报相关的类
 */
public class StatisticsReporter {
    /**
     * volatile so that the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile StatisticsReporter instance;
    private ReportRequest requestReporter;
    private Context appContext;

    private StatisticsReporter(Context context) {
        // Only the application context is kept, so the singleton does not hold on to an activity.
        appContext = context.getApplicationContext();
        requestReporter = new ReportRequest(context.getApplicationContext());
    }


    public static StatisticsReporter getInstance(Context context) {
        // The first caller's context fixes the instance; contexts passed later are ignored.
        if (instance == null) {
            synchronized (StatisticsReporter.class) {
                if (instance == null) {
                    instance = new StatisticsReporter(context);
                }
            }
        }
        return instance;
    }

    public void reportRequestResult(int statusCode, String errMsg, String style_id, String channel_id, String ad_way_id) {
        // The outcome of the post is only logged: success at debug level, failure at error level
        // with the exception message.
        requestReporter.postReport(statusCode, errMsg, style_id, channel_id, ad_way_id, json -> LogUtils.logd(null, StringDecoder.decode("")),
                error -> LogUtils.loge(null, StringDecoder.decode("") + error.getMessage()));
    }

    private void sendStat(String generalAdId, String channelAdId, String originAdId, int errCode, int behaviour, SceneAdRequest adRequest, Map<String, Object> ext) {
        // Delegates with no custom location data; buildAndSendStat creates an empty map in that
        // case.
        buildAndSendStat(generalAdId, channelAdId, originAdId, errCode, behaviour, adRequest, ext, null);
    }

    private void buildAndSendStat(String generalAdId, String channelAdId, String originAdId, int errCode, int behaviour, SceneAdRequest adRequest, Map<String, Object> ext, Map<String, Object> customLocationData) {
        JSONObject origin = new JSONObject();
        try {
            origin.put(StringDecoder.decode(""), generalAdId);
            origin.put(StringDecoder.decode(""), channelAdId);
            origin.put(StringDecoder.decode(""), behaviour);
            origin.put(StringDecoder.decode(""), originAdId);
            // Error codes of zero or below are sent as an empty string; 10005 becomes the string
            // 10005.
            origin.put(StringDecoder.decode(""), errCode > 0 ? String.valueOf(errCode) : "");

            origin.put(StringDecoder.decode(""), StringDecoder.decode(TextUtils.equals(channelAdId, StringDecoder.decode("")) ? "" : ""));

            // Scene ids are added only when a request is supplied; fill, close, reward and click
            // stats pass null.
            if (adRequest != null) {
                origin.put(StringDecoder.decode(""), adRequest.getSceneAdId());
                origin.put(StringDecoder.decode(""), adRequest.getSceneId());
            }

            if (ext != null) {
                // Extra entries go at the top level, and JSONObject.put replaces any earlier field
                // with the same key.
                for (Map.Entry<String, Object> entry : ext.entrySet()) {
                    origin.put(entry.getKey(), entry.getValue());
                }
            }

            if (customLocationData == null) {
                // When the caller supplies a map, the city is written into that same map, so the
                // caller sees the added entry.
                customLocationData = new HashMap<>();
            }

            ISdkConfigService sdkConfigService = ServiceManager.getService(ISdkConfigService.class);
            String city = sdkConfigService.getCity();
            customLocationData.put(StringDecoder.decode(""), city);

            // The location map is nested as its own JSON object rather than merged into the top
            // level.
            JSONObject locationData = new JSONObject(customLocationData);
            origin.put(StringDecoder.decode(""), locationData);

            ISdkConfigService sdkConfig = ServiceManager.getService(ISdkConfigService.class);
            int displayCount = sdkConfig.getAdShowTimes(appContext);
            // Show and click counts from the SDK config are included only when positive.
            if (displayCount > 0) {
                origin.put(StringDecoder.decode(""), displayCount);
            }

            int clickCount = sdkConfig.getAdClickTimes(appContext);
            if (clickCount > 0) {
                origin.put(StringDecoder.decode(""), clickCount);
            }

        } catch (JSONException e) {
            // A JSON error is only printed; whatever fields were set before it are still uploaded.
            e.printStackTrace();
        }
        uploadStat(origin, behaviour);
    }

    /**
     * 上报请求
     */
    public void sendRequestStat(SceneAdRequest adRequest, String generalAdId, String channelAdId, int errCode, Map<String, Object> ext) {
        // The request's position id takes the general-id slot, so this method's generalAdId and
        // channelAdId land in the channel and origin slots.
        sendStat(adRequest.getAdPositionId(), generalAdId, channelAdId, errCode, 0, adRequest, ext);
    }


    /**
     * 上报请求
     */
    public void sendRequestStatWithExtra(SceneAdRequest adRequest, String generalAdId, String channelAdId, int errCode, Map<String, Object> ext, Map<String, Object> customLocationData) {
        buildAndSendStat(adRequest.getAdPositionId(), generalAdId, channelAdId, errCode, 0, adRequest, ext, customLocationData);
    }

    /**
     * 上报填充
     */
    public void sendFillStat(String generalAdId, String channelAdId, String originAdId,
                             int errCode, Map<String, Object> ext) {
        sendStat(generalAdId, channelAdId, originAdId, errCode, 2, null, ext);
    }

    /**
     * 上报展示
     */
    public void sendShowStat(SceneAdRequest adRequest, String channelAdId, String originAdId, int errCode,
                             Map<String, Object> ext, Map<String, Object> customLocationData) {
        buildAndSendStat(adRequest.getAdPositionId(), channelAdId, originAdId, errCode, 1, adRequest, ext, customLocationData);
    }

    /**
     * 上报加载
     */
    public void sendLoadStat(SceneAdRequest adRequest, String channelAdId, String originAdId, int errCode, Map<String, Object> ext) {
        sendStat(adRequest.getAdPositionId(), channelAdId, originAdId, errCode, 1, adRequest, ext);
    }

    /**
     * 上报关闭
     */
    public void sendCloseStat(String generalAdId, String channelAdId, String originAdId,
                              int errCode, Map<String, Object> ext) {
        sendStat(generalAdId, channelAdId, originAdId, errCode, 4, null, ext);
    }

    /**
     * 上报激励
     */
    public void sendRewardStat(String generalAdId, String channelAdId, String originAdId,
                               int errCode, Map<String, Object> ext) {
        sendStat(generalAdId, channelAdId, originAdId, errCode, 3, null, ext);
    }

    /**
     * 上报点击
     */
    public void sendClickStat(String originAdId, String channelAdId, int errCode, Map<String, Object> ext) {
        // The origin id takes the general-id slot and channelAdId the origin slot, with a decoded
        // constant as the channel id.
        sendStat(originAdId, StringDecoder.decode(""), channelAdId, errCode, 5, null, ext);
    }




    /**
     * Only behaviour codes with a case get an event name; any other code leaves it empty and the
     * method returns without uploading.
     */
    private void uploadStat(@NonNull JSONObject objStatData, int nStatType) {
        String eventName = "";
        switch (nStatType) {
            case 0:
                eventName = StringDecoder.decode("");
                break;

            case 5:
                eventName = StringDecoder.decode("");
                break;

            case 3:
                eventName = StringDecoder.decode("");
                break;

            case 4:
                eventName = StringDecoder.decode("");
                break;

            case 1:
                eventName = StringDecoder.decode("");
                break;
        }

        if (TextUtils.isEmpty(eventName)) {
            return;
        }

        // 处理扩展字段
        JSONObject ext = objStatData.optJSONObject(StringDecoder.decode(""));
        // A nested object under this key is removed and its fields are copied to the top level,
        // overwriting fields with the same name.
        if (ext != null) {
            objStatData.remove(StringDecoder.decode(""));
            try {
                Iterator<String> it = ext.keys();
                while (it.hasNext()) {
                    String key = it.next();
                    Object value = ext.opt(key);
                    objStatData.put(key, value);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // The upload goes through the ThirdPartyStatistics singleton with the application context.
        ThirdPartyStatistics.getInstance().execUpload(appContext, eventName, objStatData);
    }
}
