/*
 * Decodes JSON objects whose values are RSA-encrypted strings, decrypting each one through decrypt
 * with a single private key. logDecryptedConfig runs only in debug mode; it replaces each value
 * with its decrypted JSON object and logs the whole result. parseConfigLists instead maps each key
 * to the list of four fields that parseFourFields reads from that key's decrypted JSON.
 */
package unnamed;

import android.text.TextUtils;

import com.obraren.app.StringCipher;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.encode.RSAUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * 解密并log出具体json配置内容
 * 把多个加密的参数配置项json转换为map
 */
public class EncryptedConfigParser {

	/**
	 * Computed once when the class loads and shared by every decrypt call.
	 */
	private static final String privateKey = StringCipher.encrypt("");

	/**
	 * 解密并log出具体json配置内容
	 * @param encryptedConfig 加密的配置
	 */
    public static void logDecryptedConfig(String encryptedConfig) {
        // Outside debug mode nothing is parsed, decrypted or logged.
        if (!SceneAdSdk.isDebug()) {
            return;
        }

        JSONObject jsonObject = null;
        if (TextUtils.isEmpty(encryptedConfig)) {
            LogUtils.logw(null, StringCipher.encrypt(""));
            return;
        }
        try {
            jsonObject = new JSONObject(encryptedConfig);

            Iterator<String> keys = jsonObject.keys();


			//遍历每一段配置
			while (keys.hasNext()) {
				String key = keys.next();
				String value = jsonObject.optString(key);
				if (!TextUtils.isEmpty(value)) {
					String valueDecrypted = decrypt(value);
					// If any decrypted value is not valid JSON, the JSONException ends the whole
					// loop, and the catch below logs an empty object instead of a partly decrypted
					// one.
					jsonObject.put(key, new JSONObject(valueDecrypted));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			jsonObject = new JSONObject();
		}

       
        String decryptConfig = jsonObject.toString();
        LogUtils.logi(null, StringCipher.encrypt("") + decryptConfig);
    }

	/**
	 * 把一个带多个分项配置的json转为每个分项配置解密后字段的list。
	 * @param encryptedLists 源内容
	 * @return 每个分项配置解密后字段的list
	 */
	public static Map<String, List<String>> parseConfigLists(String encryptedLists) {
		// The result is never null; empty input returns this empty map.
		Map<String, List<String>> lists = new HashMap<String, List<String>>();
		if (TextUtils.isEmpty(encryptedLists)) {
			return lists;
		}

		try {
			JSONObject jsonObject = new JSONObject(encryptedLists);
			Iterator<String> keys = jsonObject.keys();

			while (keys.hasNext()) {
				// 读取源Json
				String key = keys.next();
				String value = jsonObject.optString(key);
				// Each key gets an entry even when its value is empty or decrypts to an empty
				// string, and it then maps to an empty list.
				List<String> valueList = new ArrayList<String>();

				// 解析Json成list
				if (!TextUtils.isEmpty(value)) {
					String valueDecrypted = decrypt(value);
					if (!TextUtils.isEmpty(valueDecrypted)) {
						// parseFourFields catches its own parse errors, so decrypted text that is
						// not a JSON object gives an empty list rather than ending the loop.
						valueList.addAll(parseFourFields(valueDecrypted));
					}
				}

				// 添加到结果
				lists.put(key, valueList);
			}

		} catch (JSONException e) {
			// Only the outer JSON parse can throw here, and it does so before any entry is added,
			// so the map is returned empty.
			e.printStackTrace();
		}

		return lists;
	}

	/**
	 * 解密单个分项配置
	 * @param encryptedValue 单个分项配置内容
	 * @return 解密后内容
	 */
	public static String decrypt(String encryptedValue) {
		return RSAUtils.decryptByPrivate(encryptedValue, privateKey);
	}

	/**
	 * 读取出解密后json中的四个字段，缺失的字段为空字符串
	 */
	private static List<String> parseFourFields(String decryptedValue) {
		// Parsed JSON always yields four strings in fixed order, with "" for each missing key;
		// text that does not parse yields an empty list.
		List<String> values = new ArrayList<String>();
		try {
			JSONObject jsonObject = new JSONObject(decryptedValue);
			String first = jsonObject.optString(StringCipher.encrypt(""), "");
			String second = jsonObject.optString(StringCipher.encrypt(""), "");
			String third = jsonObject.optString(StringCipher.encrypt(""), "");
			String fourth = jsonObject.optString(StringCipher.encrypt(""), "");
			values.add(first);values.add(second);
			values.add(third);values.add(fourth);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return values;
	}


}
