/*
 * Resolves the current process name and caches it in ProcessInfoCache.processName, so later calls
 * return the cached value without another lookup. It first asks ActivityManager for the running
 * processes. Only when that list is null, including when the call throws, does it read
 * /proc/self/cmdline instead.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;

import androidx.annotation.Nullable;

import java.io.FileInputStream;
import java.util.List;

public class ProcessUtils {

    /**
     * 获取进程名
     *
     * @param context 上下文
     * @return 进程名
     */
    @Nullable
    public static String getProcessName(Context context) {
        // A lookup that finds nothing leaves the cache null, so the next call tries again.
        if (ProcessInfoCache.processName == null) {
            final ActivityManager activityManager =
                    (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> processInfoList = null;

            try {
                processInfoList = activityManager.getRunningAppProcesses();
            } catch (Throwable ignore) {
            }

            if (processInfoList == null) {
                FileInputStream in = null;
                try {
                    in = new FileInputStream("/proc/self/cmdline");
                    byte[] buffer = new byte[256];
                    int len = 0;
                    int b;
                    // cmdline separates its arguments with NUL bytes, so reading stops at the
                    // first 0 byte or at end of stream (-1). At most 256 bytes are kept, so a
                    // longer name is cut off.
                    while ((b = in.read()) > 0 && len < buffer.length) {
                        buffer[len++] = (byte) b;
                    }
                    if (len > 0) {
                        ProcessInfoCache.processName = new String(buffer, 0, len, "UTF-8");
                    }
                } catch (Throwable ignore) {
                } finally {
                    if (in != null) {
                        try {
                            in.close();
                        } catch (Throwable ignore) {
                        }
                    }
                }
            } else {
                // The loop does not break, so if several entries share this pid, the last one
                // wins. When no entry matches, the method returns null.
                for (final ActivityManager.RunningAppProcessInfo appProcess : processInfoList) {
                    if (appProcess.pid == android.os.Process.myPid()) {
                        ProcessInfoCache.processName = appProcess.processName;
                    }
                }
            }
        }
        return ProcessInfoCache.processName;
    }
}
