/*
 * Scores a QR module matrix under four penalty rules used in mask selection, where cell value 1
 * counts as dark. Each penaltyRuleN method reads the ByteMatrix array on its own and returns its
 * own score. isMaskBitSet tells, for mask patterns 0 to 7, whether the module at (x, y) is
 * flipped. All members are static, no state is shared, and the private constructor blocks
 * instances.
 */
package unnamed;

import com.google.zxing.qrcode.encoder.ByteMatrix;

/**
 * 二维码掩码惩罚分计算
 */
final class MaskPenaltyScorer {

  // 各规则的惩罚分值

  private static final int PENALTY_N1 = 3;
  private static final int PENALTY_N2 = 3;
  private static final int PENALTY_N3 = 40;
  private static final int PENALTY_N4 = 10;

  private MaskPenaltyScorer() {}

  /**
   * 计算 N1 penalty: giving 3 penalty for 5 or more same color square in a row (horizontal or vertical).
   */
  static int penaltyRule1(ByteMatrix matrix) {
    // Rows and columns are scored by the same run counter and the two totals are added.
    return countRunPenalty(matrix, true) + countRunPenalty(matrix, false);
  }

  /**
   * 计算 N2 penalty: giving 3 points for each 2x2 block with the same color.
   */
  static int penaltyRule2(ByteMatrix matrix) {
    byte[][] array = matrix.getArray();
    int width = matrix.getWidth();
    int height = matrix.getHeight();
    int penalty = 0;

    int hPos = 0;
    int vPos = 0;

    // Every cell except those in the last row and the last column is the top-left corner of one
    // 2x2 window, so overlapping blocks each count. A 3x3 area of one colour therefore gives 4
    // blocks, worth 12 points.
    while (hPos < height - 1) {
        byte[] dstArray = array[hPos];

        while (vPos < width - 1) {
            byte value = dstArray[vPos];
            if(value == dstArray[vPos+1] && value == array[hPos+1][vPos] && 
                    value == array[hPos + 1][vPos + 1]) {
                ++penalty;
            }

            ++vPos;
        }

        // vPos is declared outside the outer loop, so it has to be reset before each new row.
        vPos = 0;
        ++hPos;
    }

    return PENALTY_N2 * penalty;
  }

  /**
   * N3 rule: a dark-light-dark-dark-dark-light-dark pattern in a row/col
   * with 4 light cells on either side gives 40 penalty scores.
   */
  static int penaltyRule3(ByteMatrix matrix) {
    int numPenalties = 0;
    byte[][] array = matrix.getArray();
    int width = matrix.getWidth();
    int height = matrix.getHeight();

    int y = 0;
    int x = 0;
    while (y < height) {
      while (x < width) {
        byte[] yArray = array[y];

        // Matches the dark-light-dark-dark-dark-light-dark run that starts at x. The x + 6 < width
        // test comes first, so short-circuiting keeps every index in range. Only one side needs
        // four light cells, and ranges past the edge are clipped. A pattern at x = 0 therefore
        // passes through the empty left range.
        if (x + 6 < width
            && yArray[x] == 1 
            && yArray[x + 1] == 0
            && yArray[x + 2] == 1
            && yArray[x + 3] == 1
            && yArray[x + 4] == 1
            && yArray[x + 5] == 0
            && yArray[x + 6] == 1
            && (isWhiteRange(yArray, x - 4, x) || isWhiteRange(yArray, x + 7, x + 11))) 
        {
            numPenalties++;
        }

        // The same pattern read down column x from row y; a match in either direction adds one
        // count, and each count is worth 40 points.
        if (y + 6 < height 
            && array[y][x] == 1 
            && array[y + 1][x] == 0
            && array[y + 2][x] == 1
            && array[y + 3][x] == 1
            && array[y + 4][x] == 1
            && array[y + 5][x] == 0
            && array[y + 6][x] == 1
            && (isWhiteColumnRange(array, x, y - 4, y) || isWhiteColumnRange(array, x, y + 7, y + 11))) 
        {
            numPenalties++;
        }

        ++x;
      }

      x = 0;
      ++y;
    }

    return numPenalties * PENALTY_N3;
  }

  // 判断行内 [from, to) 区间是否全为浅色

  private static boolean isWhiteRange(byte[] byteArray, int from, int to) {
    // Clipping to the row treats cells past the edge as light, and an empty range returns true.
    from = Math.max(from, 0);
    to = Math.min(to, byteArray.length);

    int i = from;
    while (i < to) {
      if (byteArray[i] == 1) return false;
      ++i;
    }

    return true;
  }

  private static boolean isWhiteColumnRange(byte[][] byteArray, int column, int from, int to) {
    from = Math.max(from, 0);
    // byteArray.length is the row count, so the clip bounds the column by its height.
    to = Math.min(to, byteArray.length);

    int i = from;
    while (i < to) {
      if (byteArray[i][column] == 1) return false;
      ++i;
    }

    return true;
  }

  /**
   * N4 rule, giving a penalty depending on the ratio of dark square. Every 5% away from the 50%, gives 10 points
   * penalty.
   */
  static int penaltyRule4(ByteMatrix matrix) {
    byte[][] array = matrix.getArray();
    int width = matrix.getWidth();
    int height = matrix.getHeight();

    int numDarkCells = 0;
    int y = 0;
    int x = 0;
    while (y < height) {
        byte[] yArray = array[y];
        while (x < width) {
          if (yArray[x] == 1) {
            ++numDarkCells;
          }

          ++x;
        }

        x = 0;
        ++y;
    }

    int numTotalCells = matrix.getHeight() * matrix.getWidth();
    // Integer arithmetic: |2·dark − total| × 10 / total counts whole 5% steps away from half dark,
    // truncated. For 441 cells with 260 dark: |520 − 441| = 79, 790 / 441 = 1, giving 10 points.
    return Math.abs(numDarkCells * 2 - numTotalCells) * 10 / numTotalCells * PENALTY_N4;
  }

  // 判断指定掩码图案在 (x, y) 处是否需要翻转
  static boolean isMaskBitSet(int maskPattern, int x, int y) {
    boolean condition;
    // Any pattern outside 0 to 7 throws IllegalArgumentException.
    switch (maskPattern) {
      case 0:
        condition = (x + y) % 2 == 0;
        break;
      case 1:
        condition = y % 2 == 0;
        break;
      case 2:
        condition = x % 3 == 0;
        break;
      case 3:
        condition = (x + y) % 3 == 0;
        break;
      case 4:
        condition = (y / 2 + x / 3) % 2 == 0;
        break;
      case 5:
        int temp = y * x;
        // Both remainders must be zero, so the bit is set only when x·y is a multiple of 6 (zero
        // included). For example (2, 3) is set, but (1, 2) is not.
        condition = (temp % 2) + (temp % 3) == 0;
        break;
      case 6:
        temp = y * x;
        // Only the parity of the remainder sum matters. At (1, 1), x·y = 1 gives 1 + 1 = 2, which
        // is even, so the bit is set, while mask 5 leaves it unset.
        condition = (((temp % 2) + (temp % 3)) & 1) == 0;
        break;
      case 7:
        condition = (((x + y) % 2) + ((x * y) % 3)) % 2 == 0;
        break;
      default:
        throw new IllegalArgumentException("Invalid mask pattern: " + maskPattern);
    }
    return condition;
  }

  /**
   * 按行或按列统计连续 5 个及以上同色方块的惩罚分
   */
  private static int countRunPenalty(ByteMatrix matrix, boolean isHorizontal) {
    int iLimit = isHorizontal ? matrix.getHeight() : matrix.getWidth();
    int jLimit = isHorizontal ? matrix.getWidth() : matrix.getHeight();
    byte[][] array = matrix.getArray();

    int numPenalties = 0;
    int i = 0;

    while (i < iLimit) {
        // Starting at -1 makes the first cell of every line begin a new run of 1 whenever it holds
        // 0 or 1.
        byte previousBit = -1;
        int numSameBitCells = 0;

        for (int j = 0; j < jLimit; ++j) {
            byte bit;
            if(isHorizontal) {
                bit = array[i][j];
            }
            else {
                bit = array[j][i];
            }

            if (bit == previousBit) {
              numSameBitCells++;
            } else {
              if (numSameBitCells >= 5) {
                // A run of n ≥ 5 scores 3 + (n − 5), so a run of 7 adds 5.
                numPenalties += PENALTY_N1 + (numSameBitCells - 5);
              }

              numSameBitCells = 1;
              previousBit = bit;
            }
        }

        // The loop scores a run only when the colour changes, so a run that reaches the end of the
        // line is scored here.
        if (numSameBitCells >= 5) {
            numPenalties += PENALTY_N1 + (numSameBitCells - 5);
        }

        ++i;
    }

    return numPenalties;
  }
}
