/*
 * Finds four corner points of a dark region in a BitMatrix. It starts from a small square around a
 * chosen point, the image centre by default. detect first grows the square side by side until all
 * four borders are white. It then scans diagonal segments inward from each corner of that box for
 * the first black pixel. expandCorners shifts each hit by one pixel. The box reaching the image
 * edge or a corner with no black pixel throws NotFoundException.
 */
package unnamed;

import com.google.zxing.NotFoundException;
import com.google.zxing.common.detector.MathUtils;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;

public final class RectangleDetector {

  private static final int DELTA = 1;
  /**
   * Side length of the starting square used by the one-argument constructor.
   */
  private static final int INIT_SIZE = 10;

  private final BitMatrix image;
  private final int left;
  private final int right;
  private final int top;
  private final int bottom;
  private final int width;
  private final int height;

  public RectangleDetector(BitMatrix image) throws NotFoundException {
    this(image, INIT_SIZE, image.getWidth() / 2, image.getHeight() / 2);
  }

  public RectangleDetector(BitMatrix image,
                           int initSize,
                           int x, int y) throws NotFoundException {
    this.image = image;
    height = image.getHeight();
    width = image.getWidth();
    // Example: initSize 10 at (50, 40) gives left 45, right 55, top 35, bottom 45; an odd size
    // such as 11 also yields half 5. The whole square must lie inside the image, or the
    // constructor throws.
    int halfsize = initSize / 2;
    left = x - halfsize;
    right = x + halfsize;
    top = y - halfsize;
    bottom = y + halfsize;

    if (top < 0 || left < 0 || bottom >= height || right >= width) {
      throw NotFoundException.getNotFoundInstance();
    }
  }

  /**
   * Scans the inclusive range a..b along row fixed when horizontal, or along column fixed
   * otherwise, stopping at the first black pixel.
   */
  private boolean containsBlackPoint(int a, int b, int fixed, boolean horizontal) {

    if (horizontal) {
      for (int x = a; x <= b; x++) {
        if (image.get(x, fixed)) {
          return true;
        }
      }
    } else {
      for (int y = a; y <= b; y++) {
        if (image.get(fixed, y)) {
          return true;
        }
      }
    }

    return false;
  }

  public ResultPoint[] detect() throws NotFoundException {
    int left = this.left;
    int right = this.right;
    int top = this.top;
    int bottom = this.bottom;
    boolean sizeExceeded = false;
    // Starts true so the outer growth loop runs at least once.
    boolean aBlackPointFoundOnBorder = true;
    boolean atLeastOneBlackPointFoundOnRight = false;
    boolean atLeastOneBlackPointFoundOnBottom = false;
    boolean atLeastOneBlackPointFoundOnLeft = false;
    boolean atLeastOneBlackPointFoundOnTop = false;
    // grow the rectangle outwards until every border is white
    while (aBlackPointFoundOnBorder) {
      // Another full pass is needed because pushing one side out lengthens the other borders,
      // which may then touch black pixels.
      aBlackPointFoundOnBorder = false;
      boolean rightBorderNotWhite = true;
      // Until this side has seen black, it keeps moving even across white lines, so it first
      // travels to the region and then stops at the first white line beyond it. The flag persists
      // across passes, so later passes stop at the first white border.
      while ((rightBorderNotWhite || !atLeastOneBlackPointFoundOnRight) && right < width) {
        rightBorderNotWhite = containsBlackPoint(top, bottom, right, false);
        if (rightBorderNotWhite) {
          right++;
          aBlackPointFoundOnBorder = true;
          atLeastOneBlackPointFoundOnRight = true;
        } else if (!atLeastOneBlackPointFoundOnRight) {
          right++;
        }
      }
      // Reaching the image edge means the region is not bounded inside the image, so detection
      // fails after the loop.
      if (right >= width) {
        sizeExceeded = true;
        break;
      }
      boolean bottomBorderNotWhite = true;
      while ((bottomBorderNotWhite || !atLeastOneBlackPointFoundOnBottom) && bottom < height) {
        bottomBorderNotWhite = containsBlackPoint(left, right, bottom, true);
        if (bottomBorderNotWhite) {
          bottom++;
          aBlackPointFoundOnBorder = true;
          atLeastOneBlackPointFoundOnBottom = true;
        } else if (!atLeastOneBlackPointFoundOnBottom) {
          bottom++;
        }
      }
      if (bottom >= height) {
        sizeExceeded = true;
        break;
      }
      boolean leftBorderNotWhite = true;
      while ((leftBorderNotWhite || !atLeastOneBlackPointFoundOnLeft) && left >= 0) {
        leftBorderNotWhite = containsBlackPoint(top, bottom, left, false);
        if (leftBorderNotWhite) {
          left--;
          aBlackPointFoundOnBorder = true;
          atLeastOneBlackPointFoundOnLeft = true;
        } else if (!atLeastOneBlackPointFoundOnLeft) {
          left--;
        }
      }
      if (left < 0) {
        sizeExceeded = true;
        break;
      }
      boolean topBorderNotWhite = true;
      while ((topBorderNotWhite || !atLeastOneBlackPointFoundOnTop) && top >= 0) {
        topBorderNotWhite = containsBlackPoint(left, right, top, true);
        if (topBorderNotWhite) {
          top--;
          aBlackPointFoundOnBorder = true;
          atLeastOneBlackPointFoundOnTop = true;
        } else if (!atLeastOneBlackPointFoundOnTop) {
          top--;
        }
      }
      if (top < 0) {
        sizeExceeded = true;
        break;
      }
    }
    if (sizeExceeded) {
      throw NotFoundException.getNotFoundInstance();
    }

    // The box width also bounds the diagonal scans near the top and bottom corners, so a tall,
    // narrow box may not reach every corner pixel.
    int maxSize = right - left;

    ResultPoint z = null;
    //go up right from bottom left
    for (int i = 1; i < maxSize; i++) {
      z = findBlackPointOnSegment(left, bottom - i, left + i, bottom);
      if (z != null) {
        break;
      }
    }
    if (z == null) {
      throw NotFoundException.getNotFoundInstance();
    }

    ResultPoint t = null;
    //go down right from top left
    for (int i = 1; i < maxSize; i++) {
      t = findBlackPointOnSegment(left, top + i, left + i, top);
      if (t != null) {
        break;
      }
    }
    if (t == null) {
      throw NotFoundException.getNotFoundInstance();
    }

    ResultPoint x = null;
    //go down left from top right
    for (int i = 1; i < maxSize; i++) {
      x = findBlackPointOnSegment(right, top + i, right - i, top);
      if (x != null) {
        break;
      }
    }
    if (x == null) {
      throw NotFoundException.getNotFoundInstance();
    }

    ResultPoint y = null;
    //go up left from bottom right
    for (int i = 1; i < maxSize; i++) {
      y = findBlackPointOnSegment(right, bottom - i, right - i, bottom);
      if (y != null) {
        break;
      }
    }
    if (y == null) {
      throw NotFoundException.getNotFoundInstance();
    }

    // The argument order is bottom-right, bottom-left, top-right, top-left, matching the
    // parameters of expandCorners.
    return expandCorners(y, z, x, t);
  }

  private ResultPoint findBlackPointOnSegment(float startX, float startY, float endX, float endY) {

    // Steps are scaled to the rounded length and i stops at dist - 1, so the end point itself is
    // never sampled.
    int dist = MathUtils.round(MathUtils.distance(startX, startY, endX, endY));
    float xStep = (endX - startX) / dist;
    float yStep = (endY - startY) / dist;

    for (int i = 0; i < dist; i++) {
      int x = MathUtils.round(startX + i * xStep);
      int y = MathUtils.round(startY + i * yStep);
      if (image.get(x, y)) {
        return new ResultPoint(x, y);
      }
    }

    return null;
  }

  private ResultPoint[] expandCorners(ResultPoint bottomRight,
                                      ResultPoint bottomLeft,
                                      ResultPoint topRight,
                                      ResultPoint topLeft) {

    float corr = 1f;
    float cx, cy;
    int w = width;
    // The branch depends on whether the bottom-right hit lies left of the image's centre; each
    // branch shifts every point by corr along both axes with different signs. Both return the
    // points in the order top-left, bottom-left, top-right, bottom-right.
    if (bottomRight.getX() < w / 2f) {
      cx = topLeft.getX() - corr;
      cy = topLeft.getY() + corr;
      return new ResultPoint[]{
          new ResultPoint(cx, cy),
          new ResultPoint(bottomLeft.getX() + corr, bottomLeft.getY() + corr),
          new ResultPoint(topRight.getX() - corr, topRight.getY() - corr),
          new ResultPoint(bottomRight.getX() + corr, bottomRight.getY() - corr)
      };
    } else {
      cx = topLeft.getX() + corr;
      cy = topLeft.getY() + corr;
      return new ResultPoint[]{
          new ResultPoint(cx, cy),
          new ResultPoint(bottomLeft.getX() + corr, bottomLeft.getY() - corr),
          new ResultPoint(topRight.getX() - corr, topRight.getY() + corr),
          new ResultPoint(bottomRight.getX() - corr, bottomRight.getY() - corr)
      };
    }
  }

}
