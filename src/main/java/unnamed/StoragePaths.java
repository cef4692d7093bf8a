/*
 * Holds the external storage root path, read once when the class loads.
 */
package unnamed;

import android.os.Environment;

/**
 * 本地文件的根目录（外部存储根目录，文件名以 / 开头拼在后面）
 */
public class StoragePaths {

    public static final String ROOT_DIR = Environment.getExternalStorageDirectory().getPath();
}
