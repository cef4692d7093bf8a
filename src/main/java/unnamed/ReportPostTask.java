/*
 * Runnable that posts a byte payload to the uploader's serverUrl plus /c/v2/.
 * ReportUploader.postBytes reports the outcome to the given callback.
 */
package unnamed;

public final class ReportPostTask implements Runnable {
    final ReportUploader reporter;
    final byte[] data;
    final StreamCallback callback;

    public ReportPostTask(ReportUploader reporter, byte[] data, StreamCallback callback) {
        this.reporter = reporter;
        this.data = data;
        this.callback = callback;
    }

    @Override
    public final void run() {
        ReportUploader.postBytes(this.reporter.serverUrl + "/c/v2/", this.data, this.callback);
    }
}
