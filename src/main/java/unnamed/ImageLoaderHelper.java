/*
 * Sets up Universal Image Loader with one shared set of display options, a disk cache at a fixed
 * path that names files through HashCodeEncoder plus a suffix, and a downloader that turns read
 * errors into null. initImageLoader must run before the loader is used; it initializes the
 * singleton and then prepares the cache directory.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.obraren.app.StringCipher;
import com.obraren.sceneadsdk.base.BaseApplicationProxy;
import com.obraren.sceneadsdk.base.common.path.PathConstants;
import com.obraren.sceneadsdk.base.utils.FileHelper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class ImageLoaderHelper {
    /**
     * Built once; every caller of getDisplayOptions gets this same instance.
     */
    private static final DisplayImageOptions DISPLAY_OPTIONS = new DisplayImageOptions.Builder()
            .ュ(true)
            .ޞ(true)
            .build();

    private static boolean hasStoragePermission(){
        return ContextCompat.checkSelfPermission(BaseApplicationProxy.getContext(), StringCipher.encrypt("")) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(BaseApplicationProxy.getContext(), StringCipher.encrypt("")) == PackageManager.PERMISSION_GRANTED;
    }

    public static DisplayImageOptions getDisplayOptions() {
        return DISPLAY_OPTIONS;
    }

    public static void initImageLoader(Context context) {
        String cachePath = PathConstants.IMAGE_CACHE_PATH;
        ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(context)
                .ớ(new DiskCacheWithNamer(new File(cachePath),
                        null, new HashCodeEncoder() {
                    @Override
                    public String transform(String url) {
                        // A null or empty URL maps to one fixed name and never reaches the
                        // encoder.
                        if (url == null || TextUtils.isEmpty(url)) {
                            return StringCipher.encrypt("");
                        }
                        // getLastPathSegment returns null for a URI with no path segments, which
                        // leads to the fallback name below.
                        String fileName = Uri.parse(url).getLastPathSegment();
                        if (fileName != null) {
                            String extension = FileHelper.getFileExtension(fileName);
                            // The segment is kept only when the extension helper returns something
                            // that is neither null nor the whole segment; the name is then the
                            // encoder's result, a fixed joiner and the original segment.
                            if (extension != null && !extension.equals(fileName)) {
                                return super.transform(url) + StringCipher.encrypt("") + fileName;
                            }
                        }

                        // Segments without a usable extension get only the encoder's result plus a
                        // fixed suffix.
                        return super.transform(url) + StringCipher.encrypt("");
                    }
                }))
                .ʆ(new BaseImageDownloader(context){
                    @Override
                    protected InputStream ᡘ(String imageUri, Object extra) throws IOException {
                        InputStream inputStream = null;
                        try {
                            // Any IOException from the parent is dropped, so this method returns
                            // null instead of throwing.
                            inputStream = super.ᡘ(imageUri, extra);
                        } catch (IOException e) {
                            // 读取失败时返回 null
                        }
                        return inputStream;
                    }
                });

        ImageLoader.getInstance().init(config.build());
        // prepareDir runs after init, on the same path the disk cache was given.
        FileHelper.prepareDir(cachePath);
    }
}
