/*
 * Single-method callback that delivers a numeric reason, a callback string and a message.
 */
package unnamed;

public interface AdCallback2 {
    void onResult(int reason_id, String callback, String msg);
}
