/*
 * Collects key-value pairs for an Instant router "from" parameter and renders them as a JSON
 * object string. set stores a pair and returns the builder for chaining, and setScene and
 * setTraceId write under the short keys "m" and "t".
 */
package unnamed;

import com.nearme.instant.router.Instant;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 生成Instant路由参数
 *
 *
 */
public final class InstantParamsBuilder extends Instant.FromBuilder {
    /**
     * Because this is a HashMap, a repeated key keeps only its last value and the JSON key order
     * is not fixed.
     */
    private Map<String, String> params = new HashMap<>();

    @Override
    public final String build() {
        JSONObject jsonObject = new JSONObject();
        // A JSONException ends the loop; it is printed, and the pairs added so far are still
        // returned.
        try {
            for (String key : params.keySet()) {
                jsonObject.put(key, params.get(key));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject.toString();
    }

    @Override
    public final Instant.FromBuilder set(String key, String value) {
        params.put(key, value);
        return this;
    }

    @Override
    public final Instant.FromBuilder setScene(String scene) {
        return set("m", scene);
    }

    @Override
    public final Instant.FromBuilder setTraceId(String traceId) {
        return set("t", traceId);
    }
}
