/*
 * Records elapsedRealtime timestamps for lettered start and end marks, and derives durations
 * between pairs of them, plus a caller-set offset. Each mark method overwrites one field, and each
 * getter subtracts one field from another and clamps the result at 0. The mark calls must
 * therefore happen before the matching getter is read.
 */
package unnamed;

import android.os.SystemClock;

public class PhaseTimer {
    /**
     * Every time field holds milliseconds since boot from SystemClock.elapsedRealtime and stays 0
     * until its mark method is called.
     */
    private long startTimeC;
    private long endTimeB;
    private long startTimeG;
    private long endTimeA, markTimeC, startTimeD, endTimeF;
    private long startTimeE;
    private long startTimeF;
    private long endTimeE;
    private long endTimeG;
    private long startTimeH;
    private long endTimeH;
    private long startTimeI;
    private long endTimeI;
    private long endTimeJ;
    private long endTimeK;

    private long offset;

    private long spare;

    public long getDurationFK() {
        return Math.max(0, endTimeK - endTimeF);
    }

    public void markStartH() {
        startTimeH = SystemClock.elapsedRealtime();
    }

    public void markStartI() {
        startTimeI = SystemClock.elapsedRealtime();
    }

    public void setOffset(long offset) {
        this.offset = offset;
    }

    public void markEndH() {
        endTimeH = SystemClock.elapsedRealtime();
    }

    public void markStartC() {
        startTimeC = SystemClock.elapsedRealtime();
    }

    public long getStartTimeD() {
        return startTimeD;
    }

    /**
     * Prefers the C mark and falls back to the end of A when C was never marked.
     */
    public long getLatestMark() {
        if (markTimeC != 0) {
            return markTimeC;
        } else {
            return endTimeA;
        }
    }

    public void markEndE() {
        endTimeE = SystemClock.elapsedRealtime();
    }

    public void markStartE() {
        startTimeE = SystemClock.elapsedRealtime();
    }

    public void markEndA() {
        endTimeA = SystemClock.elapsedRealtime();
    }

    public void markTimeC() {
        markTimeC = SystemClock.elapsedRealtime();
    }

    public void markEndF() {
        endTimeF = SystemClock.elapsedRealtime();
    }

    public void markStartF() {
        startTimeF = SystemClock.elapsedRealtime();
    }

    public void markEndG() {
        endTimeG = SystemClock.elapsedRealtime();
    }

    public void markStartD() {
        startTimeD = SystemClock.elapsedRealtime();
    }

    public long getDurationE() {
        // Clamping turns a missing end mark into 0, so start 1000 and end 0 give 0. A missing
        // start instead yields the raw end timestamp, so end 5000 gives 5000.
        return Math.max(0, endTimeE - startTimeE);
    }

    public long getDurationBC() {
        return Math.max(0, endTimeB - startTimeC);
    }

    public long getDurationHI() {
        return Math.max(0, endTimeI - startTimeH);
    }

    public void markEndB() {
        endTimeB = SystemClock.elapsedRealtime();
    }

    public long getDurationGJ() {
        return Math.max(0, endTimeJ - startTimeG);
    }

    /**
     * Pairs the end of H with the start of I, the reverse of getDurationHI.
     */
    public long getDurationIH() {
        return Math.max(0, endTimeH - startTimeI);
    }

    public void markEndK() {
        endTimeK = SystemClock.elapsedRealtime();
    }

    public long getDurationD() {
        // Falls back to the end of A when C is unset or not after D; for example, D 2000, C 0 and
        // A 2600 give 600.
        long duration = markTimeC - startTimeD;
        if (duration <= 0) {
            duration = endTimeA - startTimeD;
        }
        return Math.max(0, duration);
    }

    public void markEndI() {
        endTimeI = SystemClock.elapsedRealtime();
    }

    public void markStartG() {
        startTimeG = SystemClock.elapsedRealtime();
    }

    public long getDurationFG() {
        return Math.max(0, endTimeG - startTimeF);
    }

    public long getOffset() {
        return this.offset;
    }

    public void markEndJ() {
        endTimeJ = SystemClock.elapsedRealtime();
    }
}
