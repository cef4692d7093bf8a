/*
 * Creates session ids from the current time plus six random digits and parses query-style
 * key=value text into ContentValues, logging both steps through InfocLogger.
 */
package unnamed;

import android.content.ContentValues;
import android.text.TextUtils;

import java.util.Random;

public final class SessionUtils {

    public static String generateSessionId() {
        // The digits are appended as text, not added: a time of 1234 with digits 042917 gives
        // 1234042917.
        String sessionId = System.currentTimeMillis() + randomDigits();
        InfocLogger.logDebug("产生sessionid:" + sessionId);
        return sessionId;
    }

    public static ContentValues toContentValues(String queryArgs) {
        // Text that contains no = returns null rather than an empty ContentValues.
        if (TextUtils.isEmpty(queryArgs) || !queryArgs.contains("=")) {
            return null;
        }
        InfocLogger.logDebug("转换数据：" + queryArgs);
        ContentValues values = new ContentValues();
        // 按照&分组
        String[] pairs = queryArgs.split("&");

        for (int i = 0; i < pairs.length; i++) {
            String pair = pairs[i];
            // 按照=分割
            String[] args = pair.split("=");
            // 存储到values
            if (args.length > 1) {
                // Only the parts around the first two = signs count, and split drops trailing
                // empty parts, so "a=" gives key a with an empty value and "a=b=c" stores b; a
                // repeated key keeps its last value.
                values.put(args[0], args[1]);
            } else {
                values.put(args[0], "");
            }
        }

        return values;
    }

    private static String randomDigits() {
        Random random = new Random();
        StringBuilder digits = new StringBuilder();
        // Each digit is drawn separately from 0 to 9, so leading zeros are kept and the result
        // always has six characters.
        while (digits.length() < 6) {
            digits.append(random.nextInt(10));
        }
        return digits.toString();
    }
}
