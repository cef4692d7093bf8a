/*
 * Sends small status events by putting one or three typed values into a fresh JSONObject and
 * passing it to StatReporter.report with false. Every method handles its own exceptions and
 * returns nothing, so a failed report never reaches the caller. reportStatus is the one method
 * that transforms its input: it maps the given status to one of several fixed values before
 * sending.
 */
package unnamed;

import com.obraren.app.StringCipher;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 开关状态上报
 */
public class EventReporter2 {

    /**
     * The flag is stored under a single fixed key. A JSONException is only printed, not rethrown.
     */
    public static void reportFlag(boolean flag) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringCipher.encrypt(""), flag);
            StatReporter.report(jsonObject, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A null status throws from hashCode inside the try, and since only JSONException is caught,
     * that exception reaches the caller.
     */
    public static void reportStatus(String status) {
        try {
            JSONObject jsonObject = new JSONObject();
            // Default value reported when the status matches none of the three recognised inputs.
            String switchOn = StringCipher.encrypt("");
            int index = -1;
            // The hash code picks a candidate branch and equals confirms it, so a different string
            // with a colliding hash still leaves index at -1.
            switch (status.hashCode()) {
                case 48:
                    if (status.equals(StringCipher.encrypt(""))) {
                        index = 0;
                    }
                    break;
                case 49:
                    if (status.equals(StringCipher.encrypt(""))) {
                        index = 1;
                    }
                    break;
                case 50:
                    if (status.equals(StringCipher.encrypt(""))) {
                        index = 2;
                    }
                    break;
                default:
                    break;
            }
            // Each matched index swaps in its own value; index -1 keeps the default assigned
            // earlier.
            if (index == 0) {
                switchOn = StringCipher.encrypt("");
            } else if (index == 1) {
                switchOn = StringCipher.encrypt("");
            } else if (index == 2) {
                switchOn = StringCipher.encrypt("");
            }
            jsonObject.put(StringCipher.encrypt(""), switchOn);
            StatReporter.report(jsonObject, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The three consent flags travel together in one event. Any exception, not just JSONException,
     * is swallowed silently.
     */
    public static void reportThreeFlags(boolean agreeIMEI, boolean agreeMAC, boolean agreeAndroidID) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringCipher.encrypt(""), agreeIMEI);
            jsonObject.put(StringCipher.encrypt(""), agreeMAC);
            jsonObject.put(StringCipher.encrypt(""), agreeAndroidID);
            StatReporter.report(jsonObject, false);
        } catch (Exception ignored) {
        }
    }


    public static void reportSwitch(boolean on) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringCipher.encrypt(""), on);
            StatReporter.report(jsonObject, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the flag reporters, failures here are dropped without printing anything.
     */
    public static void reportString(String data) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringCipher.encrypt(""), data);
            StatReporter.report(jsonObject, false);
        } catch (Exception e) {

        }
    }


    /**
     * Sends one string value under a fixed key; any exception is swallowed.
     */
    public static void reportValue(String value) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringCipher.encrypt(""), value);
            StatReporter.report(jsonObject, false);
        } catch (Exception ignored) {
        }
    }
}
