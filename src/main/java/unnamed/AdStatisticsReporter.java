/*
 * Builds and sends advertising analytics events: each static report method turns a
 * StatisticsAdBean (or a JSON bean) into an org.json payload, usually through fillAdParams, which
 * itself starts with fillPositionParams, and then hands it to the shared instance. sendEvent and
 * sendEventWithUpload merge that payload into a per-event copy of device and app fields collected
 * once when the singleton is created, add network type, city and a timestamp, and pass the result
 * to StatisticsController. Two event names are also forwarded to a third-party uploader.
 * Source-request events are first filtered by a per-bean upload flag and by the errorMessages
 * allow-list. In debug builds the final or skipped payloads are logged under TAG.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.blankj.utilcode.util.JsonUtils;
import com.obraren.app.StringCipher;
import com.obraren.sceneadsdk.adcore.ad.loader.config.GlobalConfigCenter;
import com.obraren.sceneadsdk.adcore.ad.statistics.bean.StatisticsAdBean;
import com.obraren.sceneadsdk.adcore.ad.statistics.bean.StatisticsJsonBean;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.beans.wx.WxUserLoginResult;
import com.obraren.sceneadsdk.base.services.ISdkConfigService;
import com.obraren.sceneadsdk.base.services.IUserService;
import com.obraren.sceneadsdk.base.services.ServiceRegistry;
import com.obraren.sceneadsdk.base.utils.SdkUuidUtils;
import com.obraren.sceneadsdk.base.utils.device.Machine;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.sensorsdata.StatisticsDataAUtils;

import java.sql.Timestamp;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告业务埋点
 */
public class AdStatisticsReporter {
	/**
	 * Log tag for every debug dump this class writes through LogUtils.logd, both from
	 * buildEventPayload and from the skipped source-request branches.
	 */
	public static String TAG = StringCipher.encrypt("");

	/**
	 * Device and app fields gathered once by buildCommonParams in the constructor and held as an
	 * unmodifiable map. Each event copies it into a fresh JSONObject, so per-event additions never
	 * leak into later events, and values such as app version or screen size reflect the moment the
	 * singleton was first used.
	 */
	final private Map<String, Object> commonParams;

	/**
	 * Allow-list read only by isReportableResult. A result code maps to the message text that must
	 * match; that text may hold several accepted messages joined by a separator, or be empty to
	 * accept any message for that code.
	 */
	private static final Map<Integer, String> errorMessages = new HashMap<>();

	static {
		errorMessages.put(310001, StringCipher.encrypt(""));
		errorMessages.put(40021, StringCipher.encrypt(""));
		errorMessages.put(40006, StringCipher.encrypt(""));
		errorMessages.put(40004, StringCipher.encrypt(""));
		errorMessages.put(40003, StringCipher.encrypt(""));
		errorMessages.put(20001, StringCipher.encrypt(""));
		errorMessages.put(6000, StringCipher.encrypt(""));
		errorMessages.put(5004, StringCipher.encrypt(""));
		errorMessages.put(200, "");
	}

	/**
	 * Holder idiom: the JVM initializes InstanceHolder on the first getInstance call, so the
	 * constructor and its device queries run once, lazily, without explicit locking.
	 */
	private static class InstanceHolder {
		private final static AdStatisticsReporter INSTANCE = new AdStatisticsReporter();
	}

	/**
	 * The first call from any report method is what triggers buildCommonParams.
	 */
	private static AdStatisticsReporter getInstance() {
		return InstanceHolder.INSTANCE;
	}

	/**
	 * Produces the final property set for one event in a fixed order: common fields, then
	 * per-event network type, city and timestamp, then the caller's payload merged in via
	 * StatisticsDataAUtils.copyProperties, then three fields written last. A JSONException
	 * propagates to the caller, which drops the event.
	 */
	private JSONObject buildEventPayload(String event, JSONObject payload) throws JSONException {
		final JSONObject properties = new JSONObject(commonParams);
		// 动态获取网络类型
		final String sNetWorkType = NetworkTypeNames.getNetworkTypeName(SceneAdSdk.getApplication());
		// Network type is read per event rather than kept in commonParams because it can change
		// while the app runs; the same value is written again after the merge below.
		properties.put(StringCipher.encrypt(""), sNetWorkType);
		ISdkConfigService configService = ServiceRegistry.getService(ISdkConfigService.class);
		properties.put(StringCipher.encrypt(""), configService.getCity());
		// Timestamp.toString yields the yyyy-mm-dd hh:mm:ss.fffffffff form in the device's default
		// time zone, taken at the moment the event is built.
		properties.put(StringCipher.encrypt(""), new Timestamp(System.currentTimeMillis()).toString());
		StatisticsDataAUtils.copyProperties(payload, properties);
		// These three puts come after the merge, and JSONObject.put replaces existing keys, so
		// they override any same-named field from the payload. The first stores whether the
		// current network type equals one fixed type name.
		properties.put(StringCipher.encrypt(""), sNetWorkType.equals(StringCipher.encrypt("")));
		properties.put(StringCipher.encrypt(""), sNetWorkType);
		properties.put(StringCipher.encrypt(""), true);
		// Debug-only dump. For event names with one particular prefix only the caller's raw
		// payload is logged; for all others the fully merged properties are logged. The returned
		// object is the same in both cases.
		if (SceneAdSdk.isDebug()) {
			JSONObject jsonObject = new JSONObject();
			if (event.startsWith(StringCipher.encrypt(""))) {
				jsonObject.put(event, payload);
			} else {
				jsonObject.put(event, properties);
			}
			LogUtils.logd(TAG, JsonUtils.formatJson(jsonObject.toString()));
		}
		return properties;
	}

	/**
	 * Static convenience entry that goes through sendEvent, so the third-party forwarding in
	 * sendEventWithUpload does not apply to events sent this way.
	 */
	public static void reportEvent(String event, JSONObject payload) {
		getInstance().sendEvent(event, payload);
	}

	public void sendEvent(String event, JSONObject payload) {
		// A JSONException while building the payload is caught and the event is not uploaded;
		// nothing is logged.
		try {
			JSONObject properties = buildEventPayload(event, payload);
			com.obraren.sceneadsdk.adcore.ad.controller.StatisticsController.getInstance(SceneAdSdk.getApplication()).uploadEvent(event, properties);
		} catch (JSONException e) {
		}
	}

	public void sendEventWithUpload(String event, JSONObject payload) {
		try {
			// Same merge and controller upload as sendEvent. Every reporting method in this class
			// other than reportEvent sends through here, and the two event names checked below
			// additionally reach the third-party uploader with the same merged properties.
			JSONObject properties = buildEventPayload(event, payload);
			com.obraren.sceneadsdk.adcore.ad.controller.StatisticsController.getInstance(SceneAdSdk.getApplication()).uploadEvent(event, properties);
			// 部分事件也上传到第三方统计平台
			if (event.equals(StringCipher.encrypt("")) || event.equals(StringCipher.encrypt(""))) {
				com.obraren.sceneadsdk.statistics.third_party.ThirdPartyStatisticsUploader.getInstance().execUpload(SceneAdSdk.getApplication(), event, properties);
			}
		} catch (JSONException e) {
		}
	}

	/**
	 * Collects the static device and app fields. OS version, system type, model, screen width and
	 * height, and Android ID are each stored under two keys. Lookups that can fail are wrapped so
	 * that one failure leaves only its own fields missing.
	 */
	private Map<String, Object> buildCommonParams() {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put(StringCipher.encrypt(""), StringCipher.encrypt(""));
		map.put(StringCipher.encrypt(""), StringCipher.encrypt(""));
		// 系统的版本号
		String osVersion = Build.VERSION.RELEASE;
		// A null Build.VERSION.RELEASE is replaced by a fixed fallback string, so neither key is
		// mapped to null.
		map.put(StringCipher.encrypt(""), (osVersion == null ? StringCipher.encrypt("") : osVersion));
		map.put(StringCipher.encrypt(""), (osVersion == null ? StringCipher.encrypt("") : osVersion));
		// 操作系统
		map.put(StringCipher.encrypt(""), StatisticsDataAUtils.getSystemType());
		map.put(StringCipher.encrypt(""), StatisticsDataAUtils.getSystemType());
		// 系统的品牌
		map.put(StringCipher.encrypt(""), Build.BRAND);
		String model = Build.MODEL;
		// TextUtils.isEmpty covers both null and zero-length model names, which get a fallback
		// string; otherwise the model is trimmed, e.g. " ABC-123 " becomes "ABC-123".
		if (TextUtils.isEmpty(model)) {
			map.put(StringCipher.encrypt(""), StringCipher.encrypt(""));
			map.put(StringCipher.encrypt(""), StringCipher.encrypt(""));
		} else {
			map.put(StringCipher.encrypt(""), model.trim());
			map.put(StringCipher.encrypt(""), model.trim());
		}
		try {
			// Reads the host app's own package; if this throws, all three version entries are
			// simply absent from the map. versionCode is stored as an int.
			PackageInfo packageInfo = SceneAdSdk.getApplication().getPackageManager()
					.getPackageInfo(SceneAdSdk.getApplication().getPackageName(), 0);
			map.put(StringCipher.encrypt(""), packageInfo.versionName);
			map.put(StringCipher.encrypt(""), packageInfo.versionCode);
			map.put(StringCipher.encrypt(""), packageInfo.versionName);
		} catch (Exception e) {
		}
		// getResources is called outside any try, so the application context must be available
		// before the first report, since the constructor runs here.
		DisplayMetrics displayMetrics = SceneAdSdk.getApplication().getResources().getDisplayMetrics();
		// 先拿原始deviceWidth与deviceHeight，防止最外层catch，导致没有值
		int deviceWidth = displayMetrics.widthPixels;
		int deviceHeight = displayMetrics.heightPixels;
		try {
			// Anything thrown from here to the end of the block sends control to the fallback
			// below.
			Display display = ((WindowManager) SceneAdSdk.getApplication().getSystemService(StringCipher.encrypt(""))).getDefaultDisplay();
			// 屏幕旋转角度
			int rotation = display.getRotation();
			// getRealSize exists from API 17. On older releases the DisplayMetrics size stays in
			// use, though rotation is still passed to the helpers.
			if (Build.VERSION.SDK_INT >= 17) {
				// 手机真正分辨率
				Point point = new Point();
				display.getRealSize(point);
				deviceWidth = point.x;
				deviceHeight = point.y;
			}
			// StatisticsDataAUtils derives width and height from the rotation plus the raw size,
			// and each result is written under two keys.
			map.put(StringCipher.encrypt(""), StatisticsDataAUtils.getScreenWidth(rotation, deviceWidth, deviceHeight));
			map.put(StringCipher.encrypt(""), StatisticsDataAUtils.getScreenHeight(rotation, deviceWidth, deviceHeight));
			map.put(StringCipher.encrypt(""), StatisticsDataAUtils.getScreenWidth(rotation, deviceWidth, deviceHeight));
			map.put(StringCipher.encrypt(""), StatisticsDataAUtils.getScreenHeight(rotation, deviceWidth, deviceHeight));
		} catch (Exception e) {
			// The fallback writes the current variables, not necessarily the DisplayMetrics
			// values. If getRealSize had already set 1080 x 2340 and a later helper threw, 1080
			// and 2340 are stored here. No rotation adjustment is applied in this branch.
			map.put(StringCipher.encrypt(""), deviceWidth);
			map.put(StringCipher.encrypt(""), deviceHeight);
			map.put(StringCipher.encrypt(""), deviceWidth);
			map.put(StringCipher.encrypt(""), deviceHeight);
		}
		String androidId = Machine.getDeviceAndroidId(SceneAdSdk.getApplication());
		// Added only when non-empty, so devices returning null or an empty ID have neither key.
		if (!TextUtils.isEmpty(androidId)) {
			map.put(StringCipher.encrypt(""), androidId);
			map.put(StringCipher.encrypt(""), androidId);
		}
		// The product id and the values that follow are read once here and then shared by every
		// later event.
		map.put(StringCipher.encrypt(""), SceneAdSdk.getPrdid());
		map.put(StringCipher.encrypt(""), 636);
		map.put(StringCipher.encrypt(""), StringCipher.encrypt(""));
		map.put(StringCipher.encrypt(""), StringCipher.encrypt(""));
		map.put(StringCipher.encrypt(""), StringCipher.encrypt(""));
		// The unmodifiable view prevents later writes to the shared map; buildEventPayload copies
		// it instead.
		return Collections.unmodifiableMap(map);
	}

	/**
	 * Private so the holder is the only creator; all device fields are computed here, on whichever
	 * thread first calls getInstance.
	 */
	private AdStatisticsReporter() {
		commonParams = buildCommonParams();
	}

	/**
	 * Reports the global config request: timings, config result code, the global config flag and
	 * group-package support. If a put throws, the remaining fields stay unset, but the partly
	 * filled object is still sent after the catch.
	 */
	public static void reportConfigRequest(StatisticsAdBean statisticsAdBean) {

		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put(StringCipher.encrypt(""), statisticsAdBean.getStartRequestTime());
			jsonObject.put(StringCipher.encrypt(""), statisticsAdBean.getFinishRequestTime());
			jsonObject.put(StringCipher.encrypt(""), statisticsAdBean.getAdRequestTake());
			jsonObject.put(StringCipher.encrypt(""), statisticsAdBean.getConfigResultCode());
			jsonObject.put(StringCipher.encrypt(""), GlobalConfigCenter.getInstance().getConfigFlag());
			jsonObject.put(StringCipher.encrypt(""), SceneAdSdk.getParams().isSupportGroupPackages());

		} catch (JSONException e) {
			e.printStackTrace();
		}
		getInstance().sendEventWithUpload(StringCipher.encrypt(""), jsonObject);

	}

	/**
	 * Source-request events pass two gates before sending. A bean whose upload flag is off is
	 * skipped. A bean whose strategy type equals one particular value is skipped unless
	 * isReportableResult accepts the code and message pair. Skipped events are only logged in
	 * debug builds, wrapped in an object that marks them as ignored.
	 */
	public static void reportSourceRequest(StatisticsAdBean statisticsAdBean, int resultCode, String resultMsg) {
		if (statisticsAdBean == null) {
			return;
		}
		if (!statisticsAdBean.isSourceRequestUpload()) {
			if (SceneAdSdk.isDebug()){
				try {
					JSONObject jsonObject = new JSONObject();
					fillAdParams(statisticsAdBean, jsonObject);

					jsonObject.put(StringCipher.encrypt(""), resultCode);
					jsonObject.put(StringCipher.encrypt(""), resultMsg);
					jsonObject.put(StringCipher.encrypt(""), statisticsAdBean.getStartRequestTime());
					jsonObject.put(StringCipher.encrypt(""), statisticsAdBean.getFinishRequestTime());
					jsonObject.put(StringCipher.encrypt(""), statisticsAdBean.getAdRequestTake());

					final JSONObject SOURCE_REQUEST_IGNORE = new JSONObject();
					SOURCE_REQUEST_IGNORE.put(StringCipher.encrypt(""), StringCipher.encrypt(""));
					SOURCE_REQUEST_IGNORE.put(StringCipher.encrypt(""), jsonObject);
					LogUtils.logd(TAG, JsonUtils.formatJson(SOURCE_REQUEST_IGNORE.toString()));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			return;
		}
		// Only beans of this one strategy type are checked against the allow-list; beans of any
		// other type with the upload flag on are reported whatever the result code.
		if (statisticsAdBean.getStgType().equals(StringCipher.encrypt("")) && !isReportableResult(resultCode, resultMsg)){
			if (SceneAdSdk.isDebug()){
				try {
					JSONObject jsonObject = new JSONObject();
					fillAdParams(statisticsAdBean, jsonObject);

					jsonObject.put(StringCipher.encrypt(""), resultCode);
					jsonObject.put(StringCipher.encrypt(""), resultMsg);
					jsonObject.put(StringCipher.encrypt(""), statisticsAdBean.getStartRequestTime());
					jsonObject.put(StringCipher.encrypt(""), statisticsAdBean.getFinishRequestTime());
					jsonObject.put(StringCipher.encrypt(""), statisticsAdBean.getAdRequestTake());

					final JSONObject SOURCE_REQUEST_IGNORE = new JSONObject();
					SOURCE_REQUEST_IGNORE.put(StringCipher.encrypt(""), StringCipher.encrypt(""));
					SOURCE_REQUEST_IGNORE.put(StringCipher.encrypt(""), jsonObject);
					LogUtils.logd(TAG, JsonUtils.formatJson(SOURCE_REQUEST_IGNORE.toString()));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			return;
		}
		// The payload matches the debug dumps above, so a logged ignored event shows exactly what
		// would otherwise have been sent.
		JSONObject jsonObject = new JSONObject();
		try {
			fillAdParams(statisticsAdBean, jsonObject);

			jsonObject.put(StringCipher.encrypt(""), resultCode);
			jsonObject.put(StringCipher.encrypt(""), resultMsg);
			jsonObject.put(StringCipher.encrypt(""), statisticsAdBean.getStartRequestTime());
			jsonObject.put(StringCipher.encrypt(""), statisticsAdBean.getFinishRequestTime());
			jsonObject.put(StringCipher.encrypt(""), statisticsAdBean.getAdRequestTake());

			getInstance().sendEventWithUpload(StringCipher.encrypt(""), jsonObject);
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Config result per ad position: position fields plus strategy, crowd, module, config result
	 * code and message, timings and session id. A JSONException leaves later fields unset, and the
	 * event is still sent.
	 */
	public static void reportConfigResult(StatisticsAdBean statisticsAdBean) {
		JSONObject jsonObject = new JSONObject();
		try {
			fillPositionParams(statisticsAdBean, jsonObject);

			jsonObject.put(StringCipher.encrypt(""), statisticsAdBean.getStgType());
			jsonObject.put(StringCipher.encrypt(""), statisticsAdBean.getStgId());
			jsonObject.put(StringCipher.encrypt(""), statisticsAdBean.getStgName());
			jsonObject.put(StringCipher.encrypt(""), statisticsAdBean.getCrowdId());
			jsonObject.put(StringCipher.encrypt(""), statisticsAdBean.getAdModule());
			jsonObject.put(StringCipher.encrypt(""), statisticsAdBean.getAdModuleName());
			jsonObject.put(StringCipher.encrypt(""), statisticsAdBean.getConfigResultCode());
			jsonObject.put(StringCipher.encrypt(""), statisticsAdBean.getConfigResultMessage());
			jsonObject.put(StringCipher.encrypt(""), statisticsAdBean.getStartRequestTime());
			jsonObject.put(StringCipher.encrypt(""), statisticsAdBean.getFinishRequestTime());
			jsonObject.put(StringCipher.encrypt(""), statisticsAdBean.getAdRequestTake());
			jsonObject.put(StringCipher.encrypt(""), statisticsAdBean.getSessionId());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		getInstance().sendEventWithUpload(StringCipher.encrypt(""), jsonObject);

	}

	/**
	 * Ad request event carrying the full ad fields, timings and the caller-supplied result code; a
	 * null bean is ignored.
	 */
	public static void reportAdRequestWithCode(StatisticsAdBean statisticsAdBean, int resultCode) {
		if (statisticsAdBean == null) {
			return;
		}
		JSONObject jsonObject = new JSONObject();
		try {
			fillAdParams(statisticsAdBean, jsonObject);

			jsonObject.put(StringCipher.encrypt(""), statisticsAdBean.getStartRequestTime());
			jsonObject.put(StringCipher.encrypt(""), statisticsAdBean.getFinishRequestTime());
			jsonObject.put(StringCipher.encrypt(""), statisticsAdBean.getAdRequestTake());
			jsonObject.put(StringCipher.encrypt(""), resultCode);
			getInstance().sendEventWithUpload(StringCipher.encrypt(""), jsonObject);
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * The simple variants (load, display, impression, generic) send only the fillAdParams fields
	 * under their own event name. fillAdParams handles its own JSONException, so these need no
	 * try.
	 */
	public static void reportAdLoadSimple(StatisticsAdBean statisticsAdBean) {
		if (statisticsAdBean == null) {
			return;
		}
		JSONObject jsonObject = new JSONObject();
		fillAdParams(statisticsAdBean, jsonObject);

		getInstance().sendEventWithUpload(StringCipher.encrypt(""), jsonObject);
	}

	public static void reportAdDisplaySimple(StatisticsAdBean statisticsAdBean) {
		if (statisticsAdBean == null) {
			return;
		}
		JSONObject jsonObject = new JSONObject();
		fillAdParams(statisticsAdBean, jsonObject);

		getInstance().sendEventWithUpload(StringCipher.encrypt(""), jsonObject);
	}

	/**
	 * Impression-winner event. Optional values are left out rather than sent as sentinels: the
	 * ad-pool position id when null, and the cached eCPM when it equals -1.
	 */
	public static void reportImpressionWin(StatisticsAdBean statisticsAdBean) {
		if (statisticsAdBean == null) {
			return;
		}
		JSONObject jsonObject = new JSONObject();
		try {
			fillAdParams(statisticsAdBean, jsonObject);

			jsonObject.put(StringCipher.encrypt(""), statisticsAdBean.getImpressionType());
			jsonObject.put(StringCipher.encrypt(""), statisticsAdBean.getImpressionOrder());
			jsonObject.put(StringCipher.encrypt(""), statisticsAdBean.getStartRequestTime());
			jsonObject.put(StringCipher.encrypt(""), statisticsAdBean.getFinishRequestTime());

			//判断当前聚合广告位id是否有效，有效才进行上报操作
			if(statisticsAdBean.getAdpoolAdposId() != null){
				jsonObject.put(StringCipher.encrypt(""), statisticsAdBean.getAdpoolAdposId());
			}

			jsonObject.put(StringCipher.encrypt(""), statisticsAdBean.getAdImpressionTake());
			// -1 marks an unset eCPM. Any other value is sent.
			if (statisticsAdBean.getWinAdPoolCachePlacementEcpm()!=-1){
				jsonObject.put(StringCipher.encrypt(""), statisticsAdBean.getWinAdPoolCachePlacementEcpm());
			}
			getInstance().sendEventWithUpload(StringCipher.encrypt(""), jsonObject);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public static void reportAdImpressionSimple(StatisticsAdBean statisticsAdBean) {
		if (statisticsAdBean == null) {
			return;
		}
		JSONObject jsonObject = new JSONObject();
		fillAdParams(statisticsAdBean, jsonObject);

		getInstance().sendEventWithUpload(StringCipher.encrypt(""), jsonObject);
	}

	public static void reportAdSimpleEvent(StatisticsAdBean statisticsAdBean) {
		if (statisticsAdBean == null) {
			return;
		}
		JSONObject jsonObject = new JSONObject();
		fillAdParams(statisticsAdBean, jsonObject);

		getInstance().sendEventWithUpload(StringCipher.encrypt(""), jsonObject);
	}

	/**
	 * Click, close, reward and reward-close share one shape: ad fields, unit request count and
	 * type, start and finish times, then one per-action duration. Click alone also adds the
	 * ad-pool position id when non-null.
	 */
	public static void reportAdClick(StatisticsAdBean statisticsAdBean) {
		if (statisticsAdBean == null) {
			return;
		}
		JSONObject jsonObject = new JSONObject();
		try {
			fillAdParams(statisticsAdBean, jsonObject);

			jsonObject.put(StringCipher.encrypt(""), statisticsAdBean.getUnitRequestNum());
			jsonObject.put(StringCipher.encrypt(""), statisticsAdBean.getUnitRequestType());
			jsonObject.put(StringCipher.encrypt(""), statisticsAdBean.getStartRequestTime());
			jsonObject.put(StringCipher.encrypt(""), statisticsAdBean.getFinishRequestTime());
			//判断当前聚合广告位id是否有效，有效才进行上报操作
			if(statisticsAdBean.getAdpoolAdposId() != null){
				jsonObject.put(StringCipher.encrypt(""), statisticsAdBean.getAdpoolAdposId());
			}
			jsonObject.put(StringCipher.encrypt(""), statisticsAdBean.getAdClickTake());
			getInstance().sendEventWithUpload(StringCipher.encrypt(""), jsonObject);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public static void reportAdClose(StatisticsAdBean statisticsAdBean) {
		if (statisticsAdBean == null) {
			return;
		}
		JSONObject jsonObject = new JSONObject();
		try {
			fillAdParams(statisticsAdBean, jsonObject);

			jsonObject.put(StringCipher.encrypt(""), statisticsAdBean.getUnitRequestNum());
			jsonObject.put(StringCipher.encrypt(""), statisticsAdBean.getUnitRequestType());
			jsonObject.put(StringCipher.encrypt(""), statisticsAdBean.getStartRequestTime());
			jsonObject.put(StringCipher.encrypt(""), statisticsAdBean.getFinishRequestTime());
			jsonObject.put(StringCipher.encrypt(""), statisticsAdBean.getAdCloseTake());
			getInstance().sendEventWithUpload(StringCipher.encrypt(""), jsonObject);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public static void reportAdReward(StatisticsAdBean statisticsAdBean) {
		if (statisticsAdBean == null) {
			return;
		}
		JSONObject jsonObject = new JSONObject();
		try {
			fillAdParams(statisticsAdBean, jsonObject);

			jsonObject.put(StringCipher.encrypt(""), statisticsAdBean.getUnitRequestNum());
			jsonObject.put(StringCipher.encrypt(""), statisticsAdBean.getUnitRequestType());
			jsonObject.put(StringCipher.encrypt(""), statisticsAdBean.getStartRequestTime());
			jsonObject.put(StringCipher.encrypt(""), statisticsAdBean.getFinishRequestTime());
			jsonObject.put(StringCipher.encrypt(""), statisticsAdBean.getAdRewardTake());
			getInstance().sendEventWithUpload(StringCipher.encrypt(""), jsonObject);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public static void reportAdRewardClose(StatisticsAdBean statisticsAdBean) {
		if (statisticsAdBean == null) {
			return;
		}
		JSONObject jsonObject = new JSONObject();
		try {
			fillAdParams(statisticsAdBean, jsonObject);

			jsonObject.put(StringCipher.encrypt(""), statisticsAdBean.getUnitRequestNum());
			jsonObject.put(StringCipher.encrypt(""), statisticsAdBean.getUnitRequestType());
			jsonObject.put(StringCipher.encrypt(""), statisticsAdBean.getStartRequestTime());
			jsonObject.put(StringCipher.encrypt(""), statisticsAdBean.getFinishRequestTime());
			jsonObject.put(StringCipher.encrypt(""), statisticsAdBean.getAdRewardCloseTake());
			getInstance().sendEventWithUpload(StringCipher.encrypt(""), jsonObject);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 拉取广告缓存上报
	 */
	public static void reportAdCache(StatisticsAdBean statisticsAdBean, long cacheAdTake) {
		// Cache pull report builds its fields directly rather than through fillAdParams. It pairs
		// the cached placement (id, source, eCPM, priority) with the current one in one event, and
		// the cacheAdTake argument, not a bean field, supplies the pull duration.
		JSONObject jsonObject = new JSONObject();
		try {
			fillPositionParams(statisticsAdBean, jsonObject);

			jsonObject.put(StringCipher.encrypt(""), statisticsAdBean.getSourceId());
			jsonObject.put(StringCipher.encrypt(""), statisticsAdBean.getPlacementId());
			jsonObject.put(StringCipher.encrypt(""), statisticsAdBean.getStgId());
			jsonObject.put(StringCipher.encrypt(""), statisticsAdBean.getStgName());
			jsonObject.put(StringCipher.encrypt(""), statisticsAdBean.getCrowdId());
			jsonObject.put(StringCipher.encrypt(""), statisticsAdBean.getAdModule());
			jsonObject.put(StringCipher.encrypt(""), statisticsAdBean.getAdModuleName());
			jsonObject.put(StringCipher.encrypt(""), statisticsAdBean.getStgType());
			jsonObject.put(StringCipher.encrypt(""), statisticsAdBean.getAdEcpm());
			jsonObject.put(StringCipher.encrypt(""), statisticsAdBean.getAdEcpmReveal());
			jsonObject.put(StringCipher.encrypt(""), statisticsAdBean.getFillCount());
			jsonObject.put(StringCipher.encrypt(""), statisticsAdBean.getUnitRequestNum());
			jsonObject.put(StringCipher.encrypt(""), statisticsAdBean.getUnitRequestType());
			jsonObject.put(StringCipher.encrypt(""), statisticsAdBean.getPriority());
			jsonObject.put(StringCipher.encrypt(""), statisticsAdBean.getWeight());
			jsonObject.put(StringCipher.encrypt(""), statisticsAdBean.getStratifyBestWaiting());
			jsonObject.put(StringCipher.encrypt(""), statisticsAdBean.getStartRequestTime());
			jsonObject.put(StringCipher.encrypt(""), statisticsAdBean.getFinishRequestTime());
			jsonObject.put(StringCipher.encrypt(""), cacheAdTake);
			jsonObject.put(StringCipher.encrypt(""), statisticsAdBean.getSessionId());
			jsonObject.put(StringCipher.encrypt(""), statisticsAdBean.getCachePlacementId());
			jsonObject.put(StringCipher.encrypt(""), statisticsAdBean.getCacheSourceId());
			// Both placement eCPMs are omitted when -1. The cache duration below is sent only when
			// positive, so a take of 0 is left out.
			if (statisticsAdBean.getCachePlacementEcpm() != -1) {
				jsonObject.put(StringCipher.encrypt(""), statisticsAdBean.getCachePlacementEcpm());
			}
			jsonObject.put(StringCipher.encrypt(""), statisticsAdBean.getCachePlacementPriority());
			jsonObject.put(StringCipher.encrypt(""), statisticsAdBean.getCurrentPlacementId());
			jsonObject.put(StringCipher.encrypt(""), statisticsAdBean.getCurrentSourceId());
			if (statisticsAdBean.getCurrentPlacementEcpm() != -1) {
				jsonObject.put(StringCipher.encrypt(""), statisticsAdBean.getCurrentPlacementEcpm());
			}
			jsonObject.put(StringCipher.encrypt(""), statisticsAdBean.getCurrentPlacementPriority());
			//缓存有结束时间才进行上报
			if (statisticsAdBean.getCacheTake() > 0) {
				jsonObject.put(StringCipher.encrypt(""), statisticsAdBean.getCacheTake());
			}

			getInstance().sendEventWithUpload(StringCipher.encrypt(""), jsonObject);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Session info event: ad position id, session id, global config flag and group-package support
	 * only.
	 */
	public static void reportAdSessionInfo(StatisticsAdBean statisticsAdBean) {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put(StringCipher.encrypt(""), statisticsAdBean.getAdPosId());
			jsonObject.put(StringCipher.encrypt(""), statisticsAdBean.getSessionId());
			jsonObject.put(StringCipher.encrypt(""), GlobalConfigCenter.getInstance().getConfigFlag());
			jsonObject.put(StringCipher.encrypt(""), SceneAdSdk.getParams().isSupportGroupPackages());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		getInstance().sendEventWithUpload(StringCipher.encrypt(""), jsonObject);
	}

	/**
	 * 通用的广告请求结果上报
	 *
	 * @param statisticsAdBean
	 * @param resultCode       上报结果
	 */
	public static void reportRequestResult(StatisticsAdBean statisticsAdBean, int resultCode, String resultMsg) {
		// A null bean is ignored. The event name is chosen by resultCode only after the whole
		// payload is built.
		if (statisticsAdBean == null) {
			return;
		}

		JSONObject jsonObject = new JSONObject();
		try {
			fillAdParams(statisticsAdBean, jsonObject);

			jsonObject.put(StringCipher.encrypt(""), resultCode);
			jsonObject.put(StringCipher.encrypt(""), resultMsg);

			jsonObject.put(StringCipher.encrypt(""), statisticsAdBean.getImpressionType());
			jsonObject.put(StringCipher.encrypt(""), statisticsAdBean.getImpressionOrder());
			jsonObject.put(StringCipher.encrypt(""), statisticsAdBean.getStartRequestTime());
			jsonObject.put(StringCipher.encrypt(""), statisticsAdBean.getFinishRequestTime());

			//判断当前聚合广告位id是否有效，有效才进行上报操作
			if(statisticsAdBean.getAdpoolAdposId() != null){
				jsonObject.put(StringCipher.encrypt(""), statisticsAdBean.getAdpoolAdposId());
			}
			jsonObject.put(StringCipher.encrypt(""), statisticsAdBean.getAdImpressionTake());
			if (statisticsAdBean.getAdPoolCachePlacementEcpm() != -1) {
				jsonObject.put(StringCipher.encrypt(""), statisticsAdBean.getAdPoolCachePlacementEcpm());
			}
			jsonObject.put(StringCipher.encrypt(""), statisticsAdBean.getTodayImpTimes());
			jsonObject.put(StringCipher.encrypt(""), statisticsAdBean.getTotalImpTimes());
			// A code of 200 selects the first event name. Any other code, e.g. 500, selects the
			// second, with the same payload.
			if (resultCode == 200) {
				//请求成功
				getInstance().sendEventWithUpload(StringCipher.encrypt(""), jsonObject);
			} else {
				getInstance().sendEventWithUpload(StringCipher.encrypt(""), jsonObject);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 发送json模型类上报事件
	 * @param statisticsAdBean
	 */
	public static void reportBeanAsJson(StatisticsJsonBean statisticsAdBean) {
		// fastjson serializes the bean with a StatisticsPropertyFilter built for its runtime class
		// and no extra serializer features. The text is then re-parsed into an org.json JSONObject
		// so it can take the shared send path, and a parse failure drops the event.
		String jsonData = JSON.toJSONString(statisticsAdBean, new StatisticsPropertyFilter(statisticsAdBean.getClass()), new SerializerFeature[0]);
		try {
			JSONObject jsonObject = new JSONObject(jsonData);
			getInstance().sendEventWithUpload(StringCipher.encrypt(""), jsonObject);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取SdkUUID
	 */
	public static String getSdkUuid() {
		// Delegates to SdkUuidUtils; nothing in this class reads the value.
		return SdkUuidUtils.getSdkUuid();
	}

	/**
	 * 通用的广告信息封装
	 *
	 * @param statisticsAdBean
	 * @param jsonObject
	 */
	private static void fillAdParams(StatisticsAdBean statisticsAdBean, JSONObject jsonObject) {
		// Position fields go first, then source, placement, mediation, strategy and ad details.
		// Text fields are added only when non-empty and numeric ones only when not -1, so absent
		// values become missing keys. A JSONException midway stops further fields, but the caller
		// still uses the partly filled object.
		fillPositionParams(statisticsAdBean, jsonObject);
		try {
			jsonObject.put(StringCipher.encrypt(""), statisticsAdBean.getSourceId());
			jsonObject.put(StringCipher.encrypt(""), statisticsAdBean.getPlacementId());
			jsonObject.put(StringCipher.encrypt(""), statisticsAdBean.getMediation());
			jsonObject.put(StringCipher.encrypt(""), statisticsAdBean.getMediationId());
			jsonObject.put(StringCipher.encrypt(""), statisticsAdBean.getStgId());
			jsonObject.put(StringCipher.encrypt(""), statisticsAdBean.getStgName());
			jsonObject.put(StringCipher.encrypt(""), statisticsAdBean.getCrowdId());
			jsonObject.put(StringCipher.encrypt(""), statisticsAdBean.getAdModule());
			jsonObject.put(StringCipher.encrypt(""), statisticsAdBean.getAdModuleName());
			jsonObject.put(StringCipher.encrypt(""), statisticsAdBean.getStgType());
			if (statisticsAdBean.getStratifyBestWaiting() != -1) {
				jsonObject.put(StringCipher.encrypt(""), statisticsAdBean.getStratifyBestWaiting());
			}
			if (!TextUtils.isEmpty(statisticsAdBean.getAderIds())) {
				jsonObject.put(StringCipher.encrypt(""), statisticsAdBean.getAderIds());
			}
			if (!TextUtils.isEmpty(statisticsAdBean.getAdAppName())) {
				jsonObject.put(StringCipher.encrypt(""), statisticsAdBean.getAdAppName());
			}
			if (!TextUtils.isEmpty(statisticsAdBean.getAdAppPackageName())) {
				jsonObject.put(StringCipher.encrypt(""), statisticsAdBean.getAdAppPackageName());
			}
			if (!TextUtils.isEmpty(statisticsAdBean.getAdAppDeveloperName())) {
				jsonObject.put(StringCipher.encrypt(""), statisticsAdBean.getAdAppDeveloperName());
			}
			if (!TextUtils.isEmpty(statisticsAdBean.getAdReflectionAbnormalClassName())) {
				jsonObject.put(StringCipher.encrypt(""), statisticsAdBean.getAdReflectionAbnormalClassName());
			}
			if (!TextUtils.isEmpty(statisticsAdBean.getAdvertiser())) {
				jsonObject.put(StringCipher.encrypt(""), statisticsAdBean.getAdvertiser());
			}
			if (!TextUtils.isEmpty(statisticsAdBean.getAdTitle())) {
				jsonObject.put(StringCipher.encrypt(""), statisticsAdBean.getAdTitle());
			}
			if (!TextUtils.isEmpty(statisticsAdBean.getAdDesc())) {
				jsonObject.put(StringCipher.encrypt(""), statisticsAdBean.getAdDesc());
			}
			if (!TextUtils.isEmpty(statisticsAdBean.getAdIcon())) {
				jsonObject.put(StringCipher.encrypt(""), statisticsAdBean.getAdIcon());
			}
			if (!TextUtils.isEmpty(statisticsAdBean.getAdImage())) {
				jsonObject.put(StringCipher.encrypt(""), statisticsAdBean.getAdImage());
			}
			// The promotion eCPM is a nullable object; null leaves the key out.
			if (statisticsAdBean.getPromotionPrdEcpm() != null){
				jsonObject.put(StringCipher.encrypt(""), statisticsAdBean.getPromotionPrdEcpm());
			}

			jsonObject.put(StringCipher.encrypt(""), statisticsAdBean.getAdEcpm());
			jsonObject.put(StringCipher.encrypt(""), statisticsAdBean.getAdEcpmReveal());
			jsonObject.put(StringCipher.encrypt(""), statisticsAdBean.getAdType());

			//如果广告样式名称有值
			String adStyleName = statisticsAdBean.getAdStyleName();
			if(!TextUtils.isEmpty(adStyleName)){
				jsonObject.put(StringCipher.encrypt(""), adStyleName);
			}

			jsonObject.put(StringCipher.encrypt(""), statisticsAdBean.getAdStyle());
			jsonObject.put(StringCipher.encrypt(""), statisticsAdBean.getAdMode());
			jsonObject.put(StringCipher.encrypt(""), statisticsAdBean.getPriority());
			jsonObject.put(StringCipher.encrypt(""), statisticsAdBean.getWeight());
			jsonObject.put(StringCipher.encrypt(""), statisticsAdBean.getSessionId());

			// SDK version code and name are added together, gated only on the name being
			// non-empty.
			if(!TextUtils.isEmpty(statisticsAdBean.getAdSdkVersionName())){
				jsonObject.put(StringCipher.encrypt(""),statisticsAdBean.getAdSdkVersionCode());
				jsonObject.put(StringCipher.encrypt(""),statisticsAdBean.getAdSdkVersionName());
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Fields describing the ad position and global configuration, shared by every ad event.
	 * Catches its own JSONException, so a failure truncates the fields without reaching the
	 * caller.
	 */
	private static void fillPositionParams(StatisticsAdBean statisticsAdBean, JSONObject jsonObject) {
		try {
			jsonObject.put(StringCipher.encrypt(""), statisticsAdBean.getPositionId());
			jsonObject.put(StringCipher.encrypt(""), statisticsAdBean.getAdPosId());
			jsonObject.put(StringCipher.encrypt(""), statisticsAdBean.getAdPosDbId());
			//虚假的广告位id可能为空
			String vAdPosId = statisticsAdBean.getvAdPosId();
			// When the virtual position id is null or empty, the real id and name fill the virtual
			// keys. For example, an empty virtual id with real id "p1" stores "p1" under both the
			// real and the virtual id keys.
			if (TextUtils.isEmpty(vAdPosId)) {
				jsonObject.put(StringCipher.encrypt(""), statisticsAdBean.getAdPosId());
				jsonObject.put(StringCipher.encrypt(""), statisticsAdBean.getAdPosName());
			} else {
				jsonObject.put(StringCipher.encrypt(""), vAdPosId);
				jsonObject.put(StringCipher.encrypt(""), statisticsAdBean.getvAdPosName());
			}

			// The real position name is written regardless of the branch above.
			jsonObject.put(StringCipher.encrypt(""), statisticsAdBean.getAdPosName());
			jsonObject.put(StringCipher.encrypt(""), statisticsAdBean.getAdPositionType());
			jsonObject.put(StringCipher.encrypt(""), statisticsAdBean.getAdPositionTypeName());
			jsonObject.put(StringCipher.encrypt(""), statisticsAdBean.getShowLimit());
			jsonObject.put(StringCipher.encrypt(""), statisticsAdBean.getEcpmLimit());
			jsonObject.put(StringCipher.encrypt(""), GlobalConfigCenter.getInstance().getConfigFlag());
			jsonObject.put(StringCipher.encrypt(""), SceneAdSdk.getParams().isSupportGroupPackages());
			jsonObject.put(StringCipher.encrypt(""), statisticsAdBean.getLoadMode());

			// IP and city of the logged-in user are added only when an IUserService is registered
			// and returns user info. If either value is null, JSONObject.put removes that key
			// rather than storing null.
			IUserService userService = ServiceRegistry.getService(IUserService.class);
			if (userService != null) {
				WxUserLoginResult wxUserInfo = userService.getWxUserInfo();
				if (wxUserInfo != null) {
					String currentIp = wxUserInfo.getCurrentIp();
					String currentCity = wxUserInfo.getCurrentCity();
					jsonObject.put(StringCipher.encrypt(""), currentIp);
					jsonObject.put(StringCipher.encrypt(""), currentCity);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	//请求结果码在名单中且结果信息匹配（或名单中信息为空）时，才进行上报
	private static boolean isReportableResult(int errorCode, String errorMessage) {
		// Codes not in errorMessages fall through to false. For a listed code: empty stored text
		// accepts any message; text containing the separator is split and matched piece by piece;
		// otherwise an exact, case-sensitive equals is required.
		if (errorMessages.containsKey(errorCode)) {
			String message = errorMessages.get(errorCode);
			if (!TextUtils.isEmpty(message)){
				if (message != null
						&& message.contains(StringCipher.encrypt(""))){
					// Example: stored text "A<sep>B" yields pieces "A" and "B". A resultMsg of "B"
					// returns true, and "C" falls through to false. A null errorMessage never
					// matches because equals(null) is false.
					String[] split = message.split(StringCipher.encrypt(""));
					for (String s : split) {
						if (s.equals(errorMessage)){
							return true;
						}
					}
				}else {
					if (message != null
							&& message.equals(errorMessage)
							) {
						return true;
					}
				}
			}else {
				return true;
			}
		}
		return false;
	}

}
