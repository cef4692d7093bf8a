/*
 * Holds a kind code, strip widths and two points at the same vertical position marking the left
 * and right horizontal ends. Equality and hash depend on kind alone.
 */
package unnamed;

import com.google.zxing.ResultPoint;

/**
 * 条码的特征
 */
public final class ScanPattern {

    private final int[] stripWidths;
    /** 点  */
    private final ResultPoint[] points;

    private final int kind;

    public ScanPattern(int kind, int[] stripWidths, int leftDown, int rightUp, int position) {
        this.kind = kind;
        this.stripWidths = stripWidths;
        // Both points share y = position; leftDown 10, rightUp 40 and position 5 give (10,5) and
        // (40,5).
        this.points = new ResultPoint[] {
            new ResultPoint(leftDown, position),
            new ResultPoint(rightUp, (float) position)
        };
    }

    @Override
    public boolean equals(Object obj) {
        // Patterns with equal kind but different widths or points compare equal.
        if (!(obj instanceof ScanPattern)) {
            return false;
        }
        ScanPattern that = (ScanPattern) obj;

        return kind == that.kind;
    }

    @Override
    public int hashCode() {
        return kind;
    }

    public int[] getStripWidths() {
        return stripWidths;
    }

    public ResultPoint[] getPoints() {
        return points;
    }

    public int getKind() {
        return kind;
    }
}
