/*
 * Finds several barcodes in one image. It decodes once with the wrapped Reader, then recursively
 * decodes the regions left of, above, right of and below the found code's bounding box. All levels
 * share one results list, and a text that is already present is not added twice. Each new result
 * has its points shifted by the crop offsets back into full-image coordinates. A branch stops when
 * a decode fails or the depth exceeds 4, and a side strip is searched only if it is wider than 100
 * pixels.
 */
package unnamed;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.ReaderException;
import com.google.zxing.ResultPoint;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class MultipleBarcodeReader implements MultipleReader {

    /**
     * A typed zero-length array handed to List.toArray.
     */
    static final com.google.zxing.Result[] EMPTY_RESULTS = new com.google.zxing.Result[0];
    private static final int MIN_DIMENSION = 100;
    private static final int MAX_DEPTH = 4;

    private final Reader reader;

    public MultipleBarcodeReader(Reader reader) {
        this.reader = reader;
    }

    /**
     * @param image image to scan
     * @param hints passed as a {@link Map} from {@link DecodeHintType}
     * to arbitrary data. The
     * meaning of the data depends upon the hint type. The implementation may or may not do
     * anything with these hints.
     * @return {@link com.google.zxing.Result} entries with notes, error information, and metadata
     * @throws NotFoundException if no potential matches are found
     */
    @Override
    public com.google.zxing.Result[] decodeMultiple(BinaryBitmap image, Map<DecodeHintType,?> hints)
            throws NotFoundException {
        List<com.google.zxing.Result> results = new ArrayList<>();
        // Starts on the full image at offset (0,0) and depth 0.
        doDecodeMultiple(image, hints, results, 0, 0, 0);
        if (results.isEmpty()) {
            throw NotFoundException.getNotFoundInstance();
        }
        return results.toArray(EMPTY_RESULTS);
    }

    @Override
    public com.google.zxing.Result[] decodeMultiple(BinaryBitmap image) throws NotFoundException {
        return decodeMultiple(image, null);
    }

    private void doDecodeMultiple(BinaryBitmap image,
                                  Map<DecodeHintType,?> hints,
                                  List<com.google.zxing.Result> results,
                                  int xOffset,
                                  int yOffset,
                                  int currentDepth) {
        // Depths 0 through 4 decode, so crops nest at most five levels deep.
        if (currentDepth > MAX_DEPTH) {
            return;
        }

        com.google.zxing.Result result;
        try {
            result = reader.decode(image, hints);
        } catch (ReaderException ignored) {
            // A failed decode ends this branch, and no sub-regions are tried.
            return;
        }
        boolean alreadyFound = false;
        for (com.google.zxing.Result existingResult : results) {
            // Duplicates are matched by text only. The recursion below still runs from a
            // duplicate's points.
            if (existingResult.getText().equals(result.getText())) {
                alreadyFound = true;
                break;
            }
        }
        if (!alreadyFound) {
            results.add(translateResult(result, xOffset, yOffset));
        }
        ResultPoint[] resultPoints = result.getResultPoints();
        if (resultPoints == null || resultPoints.length == 0) {
            return;
        }
        int width = image.getWidth();
        int height = image.getHeight();
        // The minimums start at the image size and the maximums at 0, so the first non-null point
        // sets all four.
        float minX = width;
        float minY = height;
        float maxX = 0.0f;
        float maxY = 0.0f;
        for (ResultPoint point : resultPoints) {
            if (point == null) {
                continue;
            }
            float x = point.getX();
            float y = point.getY();
            if (x < minX) {
                minX = x;
            }
            if (y < minY) {
                minY = y;
            }
            if (x > maxX) {
                maxX = x;
            }
            if (y > maxY) {
                maxY = y;
            }
        }

        // Decode left of barcode
        if (minX > MIN_DIMENSION) {
            // Left and top crops start at this image's origin, so the offsets pass through
            // unchanged.
            doDecodeMultiple(image.crop(0, 0, (int) minX, height),
                    hints,
                    results,
                    xOffset,
                    yOffset,
                    currentDepth + 1);
        }
        // Decode above barcode
        if (minY > MIN_DIMENSION) {
            doDecodeMultiple(image.crop(0, 0, width, (int) minY),
                    hints,
                    results,
                    xOffset,
                    yOffset,
                    currentDepth + 1);
        }
        // Decode right of barcode
        if (maxX < width - MIN_DIMENSION) {
            // Example: with width 500 and maxX 320, this crops x 320 to 500 (width 180) and adds
            // 320 to xOffset, so points found there map back to the full image.
            doDecodeMultiple(image.crop((int) maxX, 0, width - (int) maxX, height),
                    hints,
                    results,
                    xOffset + (int) maxX,
                    yOffset,
                    currentDepth + 1);
        }
        // Decode below barcode
        if (maxY < height - MIN_DIMENSION) {
            // Same as the right strip, but vertical: maxY is both the crop start and the amount
            // added to yOffset.
            doDecodeMultiple(image.crop(0, (int) maxY, width, height - (int) maxY),
                    hints,
                    results,
                    xOffset,
                    yOffset + (int) maxY,
                    currentDepth + 1);
        }
    }

    /**
     * When the point array is null, the result is returned unchanged. Null entries stay null in
     * the shifted copy, and all metadata is copied onto the new Result.
     */
    private static com.google.zxing.Result translateResult(com.google.zxing.Result result, int xOffset, int yOffset) {
        ResultPoint[] oldResultPoints = result.getResultPoints();
        if (oldResultPoints == null) {
            return result;
        }
        ResultPoint[] newResultPoints = new ResultPoint[oldResultPoints.length];
        for (int i = 0; i < oldResultPoints.length; i++) {
            ResultPoint oldPoint = oldResultPoints[i];
            if (oldPoint != null) {
                newResultPoints[i] = new ResultPoint(oldPoint.getX() + xOffset, oldPoint.getY() + yOffset);
            }
        }
        com.google.zxing.Result newResult = new com.google.zxing.Result(result.getText(), result.getRawBytes(), result.getNumBits(),
                newResultPoints, result.getBarcodeFormat(), result.getTimestamp());
        newResult.putAllMetadata(result.getResultMetadata());
        return newResult;
    }

}
