/*
 * Turns a string into a PDF417 BitMatrix sized close to the requested width and height. encode
 * checks the format, reads optional hints into the PDF417 encoder and into local margin and
 * error-correction values, then hands off to encodeToMatrix. That method builds the barcode,
 * rotates it when its orientation disagrees with the request, and picks the largest whole scale
 * that fits. renderMatrix then copies the modules into a bit matrix with a blank margin on every
 * side.
 */
package unnamed;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.Writer;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.pdf417.encoder.Compaction;
import com.google.zxing.pdf417.encoder.Dimensions;
import com.google.zxing.pdf417.encoder.PDF417;

import java.nio.charset.Charset;
import java.util.Map;

/**
 * This object renders a PDF417 code as a BitMatrix.
 */
public final class Pdf417Writer implements Writer {

  private static final int DEFAULT_ERROR_CORRECTION = 2;

  /**
   * Blank space in output pixels added on each side, so the output grows by twice this value in
   * each dimension.
   */
  private static final int DEFAULT_MARGIN = 30;

  /**
   * default constructor
   */
  public Pdf417Writer() {}

  /**
   * Modules are first scaled 1 wide by 4 tall to compare shapes, and the barcode is rotated when
   * the request is taller than it is wide but the barcode is not, or the reverse. Example: a
   * 100x40 scaled barcode requested at 400x200 gives scaleX 4 and scaleY 5, so scale 4 regenerates
   * at 4 by 16 per module. If either ratio is 1 or less, the unscaled matrix is used. The margin
   * is added afterwards, so it is not part of this fit.
   */
  private static BitMatrix encodeToMatrix(PDF417 encoder, String contents, int errorCorrection,
                                          int width, int height, int margin) throws WriterException {

    encoder.generateBarcodeLogic(contents, errorCorrection);

    byte[][] originalScale = encoder.getBarcodeMatrix().getScaledMatrix(1, 4);
    boolean rotated = false;
    if ((height > width) != (originalScale[0].length < originalScale.length)) {
      originalScale = rotateMatrix(originalScale);
      rotated = true;
    }

    int scaleX = width / originalScale[0].length;
    int scaleY = height / originalScale.length;
    int scale = scaleX < scaleY ? scaleX : scaleY;

    if (scale > 1) {
      byte[][] scaledMatrix =
          encoder.getBarcodeMatrix().getScaledMatrix(scale, scale * 4);
      if (rotated) {
        scaledMatrix = rotateMatrix(scaledMatrix);
      }
      return renderMatrix(scaledMatrix, margin);
    }

    return renderMatrix(originalScale, margin);
  }

  /**
   * Rotates 90 degrees clockwise: row y becomes column length-1-y, so a 2x3 input yields a 3x2
   * output.
   */
  private static byte[][] rotateMatrix(byte[][] matrix) {
    byte[][] rotatedMatrix = new byte[matrix[0].length][matrix.length];
    for (int y = 0; y < matrix.length; y++) {
      int newX = matrix.length - y - 1;
      for (int x = 0; x < matrix[0].length; x++) {
        rotatedMatrix[x][newX] = matrix[y][x];
      }
    }
    return rotatedMatrix;
  }

  /**
   * Rows are written from the bottom up: y0 starts one row inside the bottom margin and moves
   * upward, so the first input row lands lowest. With margin 30 and 10 rows, the output height is
   * 70 and the rows fill y 39 down to 30.
   */
  private static BitMatrix renderMatrix(byte[][] matrix, int margin) {
    final int width = matrix[0].length;
    final int height = matrix.length;

    int marginForamted = margin * 2;

    BitMatrix output = new BitMatrix(width + marginForamted, height + marginForamted);
    output.clear();
    int y0 = output.getHeight() - margin - 1;

    for (byte[] matrixRow : matrix) {
      for (int x = 0; x < matrix[0].length; x++) {
        if (matrixRow[x] == 1) {
          output.set(x + margin, y0);
        }
      }
      --y0;
    }

    return output;
  }

  /**
   * Delegates with null hints, so all defaults apply.
   */
  @Override
  public BitMatrix encode(String contents, BarcodeFormat format, int width, int height)
      throws WriterException {
    return encode(contents, format, width, height, null);
  }

  /**
   * Hint values are read through toString, so strings and boxed values both work. A non-numeric
   * MARGIN or ERROR_CORRECTION throws NumberFormatException, an unknown COMPACTION name throws
   * IllegalArgumentException, and PDF417_DIMENSIONS is cast to Dimensions.
   */
  @Override
  public BitMatrix encode(String contents, BarcodeFormat format, int width, int height,
                          Map<EncodeHintType, ?> hints) throws WriterException {

    if (format != BarcodeFormat.PDF_417) {
      throw new IllegalArgumentException("Can only encode PDF_417, but got " + format);
    }

    PDF417 encoder = new PDF417();
    int margin = DEFAULT_MARGIN;
    int errorCorrectionLevel = DEFAULT_ERROR_CORRECTION;

    if (hints != null) {
      if (hints.containsKey(EncodeHintType.PDF417_COMPACT)) {
        encoder.setCompact(Boolean.parseBoolean(hints.get(EncodeHintType.PDF417_COMPACT).toString()));
      }
      if (hints.containsKey(EncodeHintType.PDF417_COMPACTION)) {
        encoder.setCompaction(
            Compaction.valueOf(hints.get(EncodeHintType.PDF417_COMPACTION).toString()));
      }
      if (hints.containsKey(EncodeHintType.PDF417_DIMENSIONS)) {
        Dimensions dimensions = (Dimensions) hints.get(EncodeHintType.PDF417_DIMENSIONS);
        encoder.setDimensions(dimensions.getMaxCols(), dimensions.getMinCols(),
            dimensions.getMaxRows(), dimensions.getMinRows());
      }
      if (hints.containsKey(EncodeHintType.MARGIN)) {
        margin = Integer.parseInt(hints.get(EncodeHintType.MARGIN).toString());
      }
      if (hints.containsKey(EncodeHintType.ERROR_CORRECTION)) {
        errorCorrectionLevel =
            Integer.parseInt(hints.get(EncodeHintType.ERROR_CORRECTION).toString());
      }
      if (hints.containsKey(EncodeHintType.CHARACTER_SET)) {
        encoder.setEncoding(Charset.forName(hints.get(EncodeHintType.CHARACTER_SET).toString()));
      }
    }

    return encodeToMatrix(encoder, contents, errorCorrectionLevel, width, height, margin);
  }

}
