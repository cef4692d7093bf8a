/*
 * Contract for recording named events with JSON properties, plus a flush call.
 */
package unnamed;

import org.json.JSONObject;

public interface EventTracker {
    void track(String event, JSONObject properties);
    void flush();
}
