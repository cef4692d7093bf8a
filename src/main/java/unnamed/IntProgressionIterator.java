/*
 * Iterates integers from first to last in fixed steps, upward or downward, with last as the final
 * value.
 */
package unnamed;

import java.util.NoSuchElementException;

import kotlin.collections.IntIterator;

public final class IntProgressionIterator extends IntIterator {
    private final int step;
    private final int last;
    private boolean hasNextFlag;
    private int next;

    public IntProgressionIterator(int first, int last, int step) {
        this.step = step;
        this.last = last;
        boolean z = true;
        // A positive step with first above last, or a non-positive step with first below last,
        // means an empty range; next is then parked on last so the first nextInt throws.
        if (step > 0 ? first > last : first < last) {
            z = false;
        }
        this.hasNextFlag = z;
        this.next = !z ? last : first;
    }

    @Override
    public final boolean hasNext() {
        return this.hasNextFlag;
    }

    @Override
    public final int nextInt() {
        int i = this.next;
        // Iteration ends only when next lands exactly on last, so last must be reachable from
        // first in whole steps; for example first 1, last 7, step 3 yields 1, 4, 7.
        if (i == this.last) {
            if (this.hasNextFlag) {
                this.hasNextFlag = false;
            } else {
                throw new NoSuchElementException();
            }
        } else {
            this.next += this.step;
        }
        return i;
    }
}
