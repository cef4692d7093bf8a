/*
 * Eagerly created singleton that reports the data partition's available and total bytes as one
 * string.
 */
package unnamed;

import android.os.Environment;
import android.os.StatFs;

/**
 * 存储空间信息
 */
public final class StorageInfo {

    private static final StorageInfo INSTANCE = new StorageInfo();

    public static StorageInfo getInstance() {
        return INSTANCE;
    }

    /** 可用/总共字节数 */
    public String getInfo() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        // Example: 1024 bytes free out of 4096 gives "1024/4096".
        return stat.getAvailableBytes() + "/" + stat.getTotalBytes();
    }
}
