/*
 * Success and error-code callback with five state constants numbered 0 to 4.
 */
package unnamed;

public interface ResultCallback7 {
    int STATE_IDLE = 0, STATE_RUNNING = 1, STATE_DONE = 2, STATE_ERROR = 3, STATE_CANCELLED = 4;

    void onError(int error);

    void onSuccess();
}
