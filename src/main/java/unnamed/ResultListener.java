package unnamed;

/**
 * Callback reporting whether an operation succeeded, together with an inner path string.
 */
public interface ResultListener {
    void onResult(boolean success, String innerPath);
}
