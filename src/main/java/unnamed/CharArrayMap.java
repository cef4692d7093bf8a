/*
 * Builds an immutable lookup table from a character map, storing each value string as a char array
 * at the index of its key.
 */
package unnamed;

import com.google.common.annotations.Beta;
import com.google.common.annotations.GwtCompatible;
import com.google.common.annotations.VisibleForTesting;
import com.google.common.base.Preconditions;

import java.util.Collections;
import java.util.Map;

/**
 * Lookup table from characters to character arrays, indexed by the character value.
 */
@Beta
@GwtCompatible
public final class CharArrayMap {

  private static final char[][] EMPTY_MATRIX = new char[0][0];
  
  private final char[][] matrix;

  private CharArrayMap(char[][] matrix) {
    this.matrix = matrix;
  }

  /**
   * The array length is the largest key plus one, and keys that are absent stay null. For example,
   * {'a'->"x", 'c'->"yz"} gives length 100, with slots 97 and 99 filled. An empty map returns the
   * shared zero-length array.
   */
  @VisibleForTesting
  static char[][] toCharMatrix(Map<Character, String> map) {
    Preconditions.checkNotNull(map);
    if (map.isEmpty()) {
      return EMPTY_MATRIX;
    }
    char max = Collections.max(map.keySet());
    char[][] matrix = new char[max + 1][];
    for (char c : map.keySet()) {
      matrix[c] = map.get(c).toCharArray();
    }
    return matrix;
  }

  public static CharArrayMap of(Map<Character, String> map) {
    return new CharArrayMap(toCharMatrix(map));
  }

  char[][] getMatrix() {
    return matrix;
  }
}
