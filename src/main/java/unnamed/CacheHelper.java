/*
 * Reports and clears the app's internal and external cache directories together. The reported size
 * is the sum of both directories, formatted for display.
 */
package unnamed;

import android.content.Context;

import com.blankj.utilcode.util.FileUtils;

/**
 * 缓存大小与清理：应用内部与外部缓存目录
 */
public class CacheHelper {

    public static String getCacheSize(Context context) {
        return LocalFileUtils.formatSize(LocalFileUtils.getSize(context.getCacheDir())
                + LocalFileUtils.getSize(context.getExternalCacheDir()));
    }

    public static void clearCache(Context context) {
        FileUtils.deleteAllInDir(context.getCacheDir());
        FileUtils.deleteAllInDir(context.getExternalCacheDir());
    }
}
