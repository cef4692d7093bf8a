package unnamed;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.pdf417.detector.PDF417DetectorResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Locates the corners of barcodes by scanning rows for start and stop guard patterns.
 */
public final class AztecCornerFinder {
    /** Maximum variance of a single bar against the pattern, relative to the unit width. */
    private static final float SCALE_LIMIT = 0.8f;
    /** Minimum number of rows a found barcode has to span. */
    private static final int MIN_SEGMENT_LENGTH = 10;
    /** Number of adjacent black pixels we will step back over before giving up. */
    private static final int MAX_PATTERN_SKIPS = 3;
    /** This is the maximum permitted variance value to treat an area as a valid part of the pattern. */
    private static final float MAX_PATTERN_VARIANCE = 0.42f;
    /** Number of rows that may fail to match before the search for the pattern end stops. */
    private static final int MAX_MISSES = 25;
    /** Step to scan vertically. */
    private static final int SCAN_STEP = 5;
    /** Rows skipped below previously found barcodes before searching again. */
    private static final int MIN_CANDIDATE_STEP = 5;

    /**
     * The corner point indices which are distributed in two places.
     * @see #placePoints
     */
    private static final int[] FIRST_CORNER_INDICES = {0, 4, 1, 5};
    private static final int[] SECOND_CORNER_INDICES = {6, 2, 7, 3};
    private static final int[] COMPACT_PATTERN_SIZES = {8, 1, 1, 1, 1, 1, 1, 3};
    private static final int[] FULL_PATTERN_SIZES = {7, 1, 1, 3, 1, 1, 1, 2, 1};

    private AztecCornerFinder() {
    }

    /**
     * Searches a row for the given pattern.
     * @param matrix Binary representation of the image
     * @param startX Column to start from
     * @param startY Row to scan
     * @param maxWidth The maximum width
     * @param isWhite Whether the pattern starts with a white bar
     * @param pattern The widths of the bars of the pattern
     * @param countBuff Buffer for the counted bar widths
     *
     * @return <code>{left, right}</code> of the pattern on the x- axis,
     *     <code>null</code> if it is not found
     */
    private static int[] findPatternBounds(BitMatrix matrix, int startX, int startY, int maxWidth, boolean isWhite,
                                           int[] pattern, int[] countBuff) {
        Arrays.fill(countBuff, 0, countBuff.length, 0);
        int maxSkipCount = 0;

        while (matrix.get(startX, startY) && startX > 0) {
            if (maxSkipCount++ >= MAX_PATTERN_SKIPS) {
                break;
            }
            --startX;
        }
        int patternLength = pattern.length;
        int counterPosition = 0;
        int leftX = startX;
        for (; startX < maxWidth; startX++) {
            if (matrix.get(startX, startY) != isWhite) {
                countBuff[counterPosition]++;
            } else {
                if (counterPosition == patternLength - 1) {
                    if (patternVariance(countBuff, pattern, SCALE_LIMIT) < MAX_PATTERN_VARIANCE) {
                        return new int[] {leftX, startX};
                    }
                    leftX += countBuff[0] + countBuff[1];
                    System.arraycopy(countBuff, 2, countBuff, 0, counterPosition - 1);
                    countBuff[counterPosition - 1] = 0;
                    countBuff[counterPosition] = 0;
                    counterPosition--;
                } else {
                    counterPosition++;
                }
                countBuff[counterPosition] = 1;
                isWhite = !isWhite;
            }
        }
        if (counterPosition == patternLength - 1 && patternVariance(countBuff, pattern, SCALE_LIMIT) < MAX_PATTERN_VARIANCE) {
            return new int[] {leftX, startX - 1};
        }
        return null;
    }

    /**
     * Finds the corners of barcodes in the image; the image is searched once more rotated by 180 degrees if none is found.
     *
     * @param image The image to search
     * @param hints The optional hints
     * @param mayMultiple Whether more than one barcode is searched for
     *
     * @return {@link CornerDetectionResult} with the searched matrix and the found corners
     *
     * @throws NotFoundException If the black matrix of the image cannot be created
     */
    public static PDF417DetectorResult detect(BinaryBitmap image, Map<DecodeHintType, ?> hints, boolean mayMultiple)
            throws NotFoundException {
        BitMatrix matrix = image.getBlackMatrix();
        List<ResultPoint[]> foundPoints = findCandidates(mayMultiple, matrix);
        if (foundPoints.isEmpty()) {
            matrix = matrix.clone();
            matrix.rotate180();
            foundPoints = findCandidates(mayMultiple, matrix);
        }

        return new PDF417DetectorResult(matrix, foundPoints);
    }

    /**
     * This restores the original corner point index.
     */
    private static void placePoints(ResultPoint[] points, ResultPoint[] cornerPoints, int[] indices) {
        for (int i = 0; i < indices.length; i++) {
            points[indices[i]] = cornerPoints[i];
        }
    }

    /**
     * Finds the corners of the start pattern and then, from its end, of the stop pattern.
     */
    private static ResultPoint[] getMatrixCorners(BitMatrix image, int startY, int startX) {
        int maxHeight = image.getHeight();
        int maxWidth = image.getWidth();

        ResultPoint[] points = new ResultPoint[8];
        ResultPoint[] cornerPoints = findCornerPoints(image, maxHeight, maxWidth, startY, startX, COMPACT_PATTERN_SIZES);

        placePoints(points, cornerPoints, FIRST_CORNER_INDICES);

        if (points[4] != null) {
            startX = (int) points[4].getX();
            startY = (int) points[4].getY();
        }

        cornerPoints = findCornerPoints(image, maxHeight, maxWidth, startY, startX, FULL_PATTERN_SIZES);
        placePoints(points, cornerPoints, SECOND_CORNER_INDICES);

        return points;
    }

    /**
     * Finds the first and the last row in which the pattern appears.
     *
     * @param matrix Binary representation of the image
     * @param maxHeight Matrix height (in pixels)
     * @param maxWidth Width (in pixels) of the matrix
     * @param startY Initial y position
     * @param startX Initial x position
     * @param toConstraintsList Contour pattern
     * @return Corner coordinates of the pattern, all null if it is not found
     */
    private static ResultPoint[] findCornerPoints(BitMatrix matrix,
                                                  int maxHeight,
                                                  int maxWidth,
                                                  int startY,
                                                  int startX,
                                                  int[] toConstraintsList) {
        ResultPoint[] cornerPoints = new ResultPoint[4];

        int[] countBuff = new int[toConstraintsList.length];

        int startScanY = startY;
        boolean found = false;
        while (startScanY < maxHeight) {
            int[] boundX = findPatternBounds(matrix, startX, startScanY, maxWidth, false, toConstraintsList, countBuff);
            if (boundX != null) {
                // Go back up to the first row that still shows the pattern
                while (startScanY > 0) {
                    int[] scanBoundX = findPatternBounds(matrix, startX, --startScanY, maxWidth, false, toConstraintsList, countBuff);
                    if (scanBoundX != null) {
                        boundX = scanBoundX;
                    } else {
                        ++startScanY;
                        break;
                    }
                }
                cornerPoints[0] = new ResultPoint(boundX[0], startScanY);
                cornerPoints[1] = new ResultPoint(boundX[1], startScanY);
                found = true;
                break;
            }
            startScanY += SCAN_STEP;
        }

        int targetY = startScanY + 1;
        if (found) {
            int[] cornerStartX = new int[] {(int) cornerPoints[0].getX(), (int) cornerPoints[1].getX()};
            int countMisses = 0;

            for (; targetY < maxHeight; targetY++) {
                int[] boundX = findPatternBounds(matrix, cornerStartX[0], targetY, maxWidth, false, toConstraintsList, countBuff);

                if (boundX != null &&
                        Math.abs(cornerStartX[0] - boundX[0]) < SCAN_STEP && Math.abs(cornerStartX[1] - boundX[1]) < SCAN_STEP) {
                    cornerStartX = boundX;
                    countMisses = 0;
                } else {
                    if (countMisses > MAX_MISSES) {
                        break;
                    }

                    ++countMisses;
                }
            }

            targetY -= countMisses + 1;

            cornerPoints[2] = new ResultPoint(cornerStartX[0], targetY);
            cornerPoints[3] = new ResultPoint(cornerStartX[1], targetY);
        }

        if (targetY - startScanY < MIN_SEGMENT_LENGTH) {
            Arrays.fill(cornerPoints, null);
        }

        return cornerPoints;
    }

    /**
     * Computes the average variance of the counted bar widths against the pattern.
     */
    private static float patternVariance(int[] counters, int[] pattern, float maxIndividualVariance) {
        int numCounters = counters.length;
        int total = 0;
        int patternLength = 0;
        for (int i = 0; i < numCounters; i++) {
            total += counters[i];
            patternLength += pattern[i];
        }
        if (total < patternLength) {
            return Float.POSITIVE_INFINITY;
        }
        float wMSD = (float) total / (float) patternLength;
        maxIndividualVariance *= wMSD;

        float totalVariance = 0.0f;
        for (int x = 0; x < numCounters; x++) {
            int counter = counters[x];
            float scaledPattern = pattern[x] * wMSD;
            float variance = counter > scaledPattern ? counter - scaledPattern : scaledPattern - counter;
            if (variance > maxIndividualVariance) {
                return Float.POSITIVE_INFINITY;
            }
            totalVariance += variance;
        }
        return totalVariance / total;
    }

    /**
     * Collects the corners of the barcodes in the image, only of the first one unless more are searched for.
     *
     * @param mayMultiple Whether more than one barcode is searched for
     * @param image The image to search
     * @return {@link List} of {@link ResultPoint} arrays with the corners of each found barcode
     */
    private static List<ResultPoint[]> findCandidates(boolean mayMultiple, BitMatrix image) {
        List<ResultPoint[]> result = new ArrayList<ResultPoint[]>();
        int row = 0;
        int column = 0;
        boolean isContinue = false;

        while (row < image.getHeight()) {
            ResultPoint[] corners = getMatrixCorners(image, row, column);
            if (corners[0] == null && corners[3] == null) {
                if (!isContinue) {
                    break;
                }
                // Continue below all barcodes found so far
                isContinue = false;
                column = 0;
                for (ResultPoint[] corner : result) {
                    if (corner[1] != null) {
                        row = (int) Math.max(row, corner[1].getY());
                    }
                    if (corner[3] != null) {
                        row = Math.max(row, (int) corner[3].getY());
                    }
                }
                row += MIN_CANDIDATE_STEP;
                continue;
            }
            result.add(corners);
            if (!mayMultiple) {
                break;
            }

            if (corners[2] != null) {
                column = (int) corners[2].getX();
                row = (int) corners[2].getY();
            } else {
                column = (int) corners[4].getX();
                row = (int) corners[4].getY();
            }
            isContinue = true;
        }

        return result;
    }
}
