package unnamed;

import android.graphics.Bitmap;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/** Disk cache for images. */
public interface DiskCache {

  /**
   * Returns root directory of disk cache.
   *
   * @return Cache directory
   */
  File getDirectory();

  /**
   * Returns the cache file for the given URI.
   */
  File get(String imageUri);

  /**
   * Saves image stream into disk cache.
   *
   * @param imageUri Original image URI
   * @param imageStream Input stream of image
   * @param listener Listener for saving progress
   * @return <b>true</b> - if image was saved successfully
   */
  boolean save(String imageUri, InputStream imageStream, StreamUtils.CopyListener listener)
      throws IOException;

  /**
   * Saves bitmap into disk cache.
   *
   * @param imageUri Original image URI
   * @param bitmap Image bitmap
   * @return <b>true</b> - if image was saved successfully
   */
  boolean putBitmap(String imageUri, Bitmap bitmap) throws IOException;

  /**
   * Removes image file from disk cache.
   *
   * @param imageUri Original image URI
   * @return <b>true</b> - if image was removed successfully
   */
  boolean remove(String imageUri);

  /** Closes disk cache. */
  void close();

  /**
   * Clears disk cache.
   */
  void clear();
}
