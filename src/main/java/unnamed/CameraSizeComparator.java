/*
 * Orders camera sizes by how closely they match a target size, for use in a sort or minimum search
 * over Camera.Size lists. The constructor turns the target into long and short sides, so portrait
 * and landscape targets compare alike. compare ranks first by aspect-ratio distance and breaks
 * ties by side-length distance.
 */
package unnamed;

import android.hardware.Camera;

import java.util.Comparator;

class CameraSizeComparator implements Comparator<Camera.Size> {

  private final int targetLongSide;
  private final int targetShortSide;
  /**
   * Short side over long side, so at most 1 for positive sides; 1080x1920 gives 0.5625.
   */
  private final float targetRatio;

  CameraSizeComparator(int width, int height) {
    if (width < height) {
      targetLongSide = height;
      targetShortSide = width;
    } else {
      targetLongSide = width;
      targetShortSide = height;
    }
    this.targetRatio = (float) targetShortSide / targetLongSide;
  }

  @Override
  public int compare(Camera.Size a, Camera.Size b) {
    int aWidth = a.width;
    int aHeight = a.height;
    int bWidth = b.width;
    int bHeight = b.height;

    //compare aspect ratio should be first
    float aRatio = (float) aHeight / aWidth;
    float bRatio = (float) bHeight / bWidth;
    // Smaller ratio error sorts first. Against 0.5625, 1280x720 (error 0) comes before 640x480
    // (0.75, error 0.1875).
    int result = Float.compare(Math.abs(aRatio - targetRatio), Math.abs(bRatio - targetRatio));
    if (result != 0) {
      return result;
    }

    //if equal, compare the distance between a & b and target
    int aDiff = Math.abs(targetLongSide - aWidth) + Math.abs(targetShortSide - aHeight);
    int bDiff = Math.abs(targetLongSide - bWidth) + Math.abs(targetShortSide - bHeight);
    // Ties are broken by the summed side gaps. For target 1920x1080, 1920x1080 scores 0 and
    // 1280x720 scores 1000, so the exact size wins.
    return aDiff -bDiff;
  }
}
