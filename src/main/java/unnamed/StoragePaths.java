package unnamed;

import android.os.Environment;

/**
 * 本地文件根目录
 */
public class StoragePaths {
    public static final String ROOT_DIR = Environment.getExternalStorageDirectory().getAbsolutePath();
}
