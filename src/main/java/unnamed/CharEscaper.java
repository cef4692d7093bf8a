package unnamed;

import com.google.common.annotations.Beta;
import com.google.common.annotations.GwtCompatible;
import com.google.common.base.Preconditions;

@Beta
@GwtCompatible
public abstract class CharEscaper extends StringConverter {
  private static final int PAD_SIZE = 2;

  protected CharEscaper() {}

  /**
   * Returns a new buffer of the given {@code size} holding a copy of the
   * range {@code [0, index)} of {@code buffer}.
   */
  private static char[] growBuffer(char[] buffer, int index, int size) {
    if (size < 0) {
      throw new AssertionError("Cannot increase internal buffer any further");
    }

    char[] copy = new char[size];
    if (index > 0) {
      System.arraycopy(buffer, 0, copy, 0, index);
    }

    return copy;
  }

  /**
   * Returns the escaped form of {@code s}, starting the escaping at {@code index}.
   *
   * @param s the literal string to be escaped
   * @param index the index of the first char that needs escaping
   * @return the escaped form of {@code s}
   */
  protected final String escapeSlow(String s, int index) {
    int end = s.length();

    // Get a destination buffer and setup some loop variables.
    char[] dest = CharBufferPool.acquire();
    int destIndex = 0;
    int unescapedChunkStart = 0;

    while (index < end) {
      char[] escaped = escapeChar(s.charAt(index));
      if (escaped != null) {
        int charsSkipped = index - unescapedChunkStart;

        // This is the size needed to add the replacement, not the
        // full size needed by the string.  We only regrow when we absolutely must.
        int sizeNeeded = destIndex + charsSkipped + escaped.length;
        if (dest.length < sizeNeeded) {
          // Grow with room for the remaining chars.
          int destLength = sizeNeeded + (end - index) * PAD_SIZE;
          dest = growBuffer(dest, destIndex, destLength);
        }
        // If we have skipped any chars, we need to copy them.  This is usually
        // the case unless this is the first replacement or the replacements are
        // back to back.
        if (charsSkipped > 0) {
          int endIndex = destIndex + charsSkipped;
          s.getChars(unescapedChunkStart, index, dest, destIndex);
          destIndex = endIndex;
        }
        // Copy the replacement char[] into the dest buffer.
        for (char charToAppend : escaped) {
          dest[destIndex++] = charToAppend;
        }
        // Update loop vars
        unescapedChunkStart = index + 1;
      }
      index++;
    }

    int charsSkipped = end - unescapedChunkStart;
    if (charsSkipped > 0) {
      // Regrow on the final copy of the trailing unescaped chars.
      int endIndex = destIndex + charsSkipped;
      if (dest.length < endIndex) {
        dest = growBuffer(dest, destIndex, endIndex);
      }

      s.getChars(unescapedChunkStart, end, dest, destIndex);
      destIndex = endIndex;
    }
    return new String(dest, 0, destIndex);
  }

  @Override
  public String convert(String s) {
    Preconditions.checkNotNull(s);
    int end = s.length();

    int index = 0;
    while (index < end) {
      char[] escaped = escapeChar(s.charAt(index));
      if (escaped != null) {
        // Escape from the first char that needs it.
        return escapeSlow(s, index);
      }
      index++;
    }
    return s;
  }

  /**
   * Escapes the given Character c if needed. If no escaping is needed, returns
   * null, otherwise returning a char[] with the escaped output.
   *
   * @return a char[] with escaped output or null for no escaping
   */
  protected abstract char[] escapeChar(char c);

}
