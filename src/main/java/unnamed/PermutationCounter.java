/*
 * Computes a count by walking the sizes array left to right and summing binomial terms over each
 * position except the last. binomial works in int arithmetic, multiplying the top factors and
 * dividing step by step.
 */
package unnamed;

/**
 * Counts permutations of sizes using binomial coefficients.
 */
public final class PermutationCounter {
	private PermutationCounter() {
	}

	/**
	 * Counts permutations of the given sizes.
	 */
	public static int countPermutations(int[] minSizes, int fileSize, boolean limited) {
		// Starts from the sum of all sizes. Each finished position subtracts its final k, which is
		// its minimum, or 1 when the minimum is below 1.
		int totalFiles = 0;
		for (int size : minSizes) {
			totalFiles += size;
		}
		int count = 0;
		int bitMask = 0;
		// The last position is never visited, so arrays with zero or one size give 0.
		for (int i = 0, cacheCount = minSizes.length; i < cacheCount - 1; i++) {
			int curFlag = 1 << i;
			bitMask |= curFlag;
			int k = 1;
			for (int min = minSizes[i]; k < min; k++) {
				int total = totalFiles - k;
				int elementsLeft = cacheCount - i;
				int usedElements = elementsLeft - 2;

				int diff = binomial(total - 1, usedElements);
				if (limited && bitMask == 0 && total - (elementsLeft - 1) >= elementsLeft - 1) {
					int diff2 = binomial(total - elementsLeft, usedElements);
					diff -= diff2;
				}
				if (elementsLeft - 1 > 1) {
					int total2 = total - usedElements;
					int sum = 0;
					for (int j = total2; j > fileSize; j--) {
						int toAdd = binomial(total - j - 1, elementsLeft - 3);
						sum += toAdd;
					}
					int mul = cacheCount - 1 - i;
					diff -= sum * mul;
				} else if (total > fileSize) {
					diff--;
				}
				count += diff;
				bitMask &= ~curFlag;
			}
			totalFiles -= k;
		}
		return count;
	}

	/**
	 * Returns the binomial coefficient of x over y.
	 */
	private static int binomial(int x, int y) {
		// Uses the larger of y and x-y as d so only x-d factors are multiplied. For example,
		// binomial(5, 3) sets d to 3 and y to 2, and mul goes 5, then 20/2 = 10.
		int d = x - y;
		if (y > d) {
			d = y;
			y = x - d;
		}

		int divisor = 1;
		int mul = 1;
		while (x > d) {
			mul *= x;
			if (divisor <= y) {
				mul /= divisor;
				divisor++;
			}
			x--;
		}
		while (divisor <= y) {
			mul /= divisor;
			divisor++;
		}
		return mul;
	}
}
