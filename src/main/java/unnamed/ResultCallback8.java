package unnamed;

/**
 * Callback that gets a DownloadCallback result, then finish.
 */
public interface ResultCallback8 {

    void onResult(DownloadCallback callback);

    void onFinish();
}
