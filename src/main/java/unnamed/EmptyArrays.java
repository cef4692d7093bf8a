package unnamed;

final class EmptyArrays {
  static final boolean[] EMPTY_BOOLEANS = new boolean[0];
  static final int[] EMPTY_INTS = new int[0];
  static final long[] EMPTY_LONGS = new long[0];
  static final Object[] EMPTY_OBJECTS = new Object[0];

  /**
   * Returns the index of key if it is found within keys, otherwise return {@code ~i} where i
   * is the place where the key should be inserted to keep the array sorted.
   */
  static int binarySearch(int[] keys, int len, int key) {
    int l = 0, u = len - 1;
    while (l <= u) {
      final int m = (l + u) >>> 1;
      final int k = keys[m];
      if (k < key) {
        l = m + 1;
      } else if (k > key) {
        u = m - 1;
      } else {
        return m;
      }
    }
    return ~l;
  }
}
