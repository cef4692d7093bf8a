/*
 * Serves as a base for one-dimensional readers that match runs of bar widths against width
 * patterns. Each instance keeps scratch arrays for counters, pattern, scores, errors and odd and
 * even counts, which subclasses fetch through the getters and reuse instead of allocating per row.
 * Because those arrays are shared per instance, one instance cannot decode two rows at once. The
 * static helpers return the first acceptable pattern, check the proportions of a four-run
 * candidate, and adjust one counter up or down according to the scores.
 */
package unnamed;

import com.google.zxing.NotFoundException;
import com.google.zxing.common.detector.MathUtils;
import com.google.zxing.oned.OneDReader;

public abstract class BarcodePatternReader extends OneDReader {

    private static final float MAX_AVG_VARIANCE = 0.2F;

    private static final float MAX_RATIO = 0.89285713F;

    private static final float MAX_INDIVIDUAL_VARIANCE = 0.45F;

    /**
     * MIN_RATIO and MAX_RATIO bound the share that the first two runs take of the four-run total
     * in isBarcodeRatio.
     */
    private static final float MIN_RATIO = 0.7916667F;

    private final int[] counters;

    private final int[] pattern;

    private final float[] rowErrors;

    private final float[] rowScores;

    private final int[] evenCounts;

    private final int[] oddCounts;

    protected BarcodePatternReader() {
        this.counters = new int[4];
        this.pattern = new int[8];
        this.rowErrors = new float[4];
        this.rowScores = new float[4];
        // The even and odd arrays each hold half of the 8-element pattern, so each has 4 entries.
        this.evenCounts = new int[pattern.length / 2];
        this.oddCounts = new int[pattern.length / 2];
    }

    /**
     * Returns the first pattern index whose total variance is under 0.2 with every element within
     * 0.45; this is the first match, not the closest one. Throws NotFoundException when no pattern
     * qualifies.
     */
    protected static int findBestMatch(int[] counters, int[][] patterns) throws NotFoundException {
        for (int i = 0; i < patterns.length; ++i) {
            float variance = patternMatchVariance(counters, patterns[i], 0.45F);
            if (variance < 0.2F) {
                return i;
            }
        }
        throw NotFoundException.getNotFoundInstance();
    }

    /**
     * Adds one to the counter with the highest score; on ties the lower index wins, and only the
     * first counters.length scores are compared.
     */
    protected static void incrementBestIndex(int[] counters, float[] rowScores) {
        int bestIndex = 0;
        float bestScore = rowScores[0];
        for (int i = 1; i < counters.length; ++i) {
            float score = rowScores[i];
            if (score > bestScore) {
                bestIndex = i;
                bestScore = score;
            }
        }
        ++counters[bestIndex];
    }

    protected static boolean isBarcodeRatio(int[] barcodeCounters) {
        int firstAndSecondCount = barcodeCounters[0] + barcodeCounters[1];
        float total = firstAndSecondCount + barcodeCounters[2] + barcodeCounters[3];
        // Example: counters 5,5,1,1 give 10/12 ≈ 0.833, which lies inside the range, and max 5 <
        // 10*1, so the result is true; counters 6,6,0,0 give 1.0, which lies outside the range, so
        // the result is false.
        float ratio = firstAndSecondCount / total;
        if (ratio >= MIN_RATIO && ratio <= MAX_RATIO) {
            int min = Integer.MAX_VALUE;
            int max = Integer.MIN_VALUE;
            for (int counter : barcodeCounters) {
                if (counter > max) {
                    max = counter;
                }
                if (counter < min) {
                    min = counter;
                }
            }
            // Also rejects candidates where the widest run is ten or more times the narrowest.
            return max < 10 * min;
        }
        return false;
    }

    /**
     * Mirrors incrementBestIndex: subtracts one from the lowest-scoring counter, with ties going
     * to the first index.
     */
    protected static void decrementWorstIndex(int[] counters, float[] rowScores) {
        int worstIndex = 0;
        float worstScore = rowScores[0];
        for (int i = 1; i < counters.length; ++i) {
            float score = rowScores[i];
            if (score < worstScore) {
                worstIndex = i;
                worstScore = score;
            }
        }
        --counters[worstIndex];
    }

    @Deprecated
    protected static int sumCounts(int[] counters) {
        return MathUtils.sum(counters);
    }

    protected final float[] getRowScores() {
        return rowScores;
    }

    protected final int[] getOddCounts() {
        return oddCounts;
    }

    protected final int[] getEvenCounts() {
        return evenCounts;
    }

    protected final int[] getCounters() {
        return counters;
    }

    protected final int[] getPattern() {
        return pattern;
    }

    protected final float[] getRowErrors() {
        return rowErrors;
    }
}
