/*
 * Callback that receives progress as a long increment per call, and may abort the work by throwing
 * IOException.
 */
package unnamed;

import java.io.IOException;

public interface ProgressListener {

    void onProgress(long increase) throws IOException;
}
