/*
 * Receives a completion flag and two lists of log lines.
 */
package unnamed;

import java.util.List;

public interface ResultCallback6 {
    void onResult(boolean isFinish, List<String> logFromDB, List<String> logFromSP);
}
