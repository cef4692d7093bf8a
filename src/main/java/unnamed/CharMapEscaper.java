/*
 * Character escaper driven by a replacement table from CharArrayMap plus an inclusive safe range
 * [safeMin, safeMax]. convert scans for the first char that has a table entry or lies outside the
 * safe range, and from that index hands the string to escapeSlow. escapeChar then decides each
 * char: table entry first, safe range second, and otherwise the subclass's getSlowReplacement.
 */
package unnamed;

import com.google.common.annotations.Beta;
import com.google.common.annotations.GwtCompatible;
import com.google.common.base.Preconditions;

import java.util.Map;

@Beta
@GwtCompatible
public abstract class CharMapEscaper extends CharEscaper {
  private final char[][] replacements;
  private final int replacementsLength;
  private final char safeMin;
  private final char safeMax;

  protected CharMapEscaper(Map<Character, String> replacementsMap, char safeMin, char safeMax) {
    this(CharArrayMap.of(replacementsMap), safeMin, safeMax);
  }

  @Override
  public final String convert(String s) {
    Preconditions.checkNotNull(s);
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      // Repeats the checks in escapeChar so that a string needing no escaping is returned as the
      // same instance without entering escapeSlow.
      if ((c < replacementsLength && replacements[c] != null) || c > safeMax || c < safeMin) {
        return escapeSlow(s, i);
      }
    }
    return s;
  }

  /**
   * Escapes the given Character c if needed.
   */
  @Override
  protected final char[] escapeChar(char c) {
    // Fast path for characters covered by the replacement table.
    if (c < replacementsLength) {
      // The table is indexed directly by char value; chars at or beyond its length skip the lookup
      // and go to the range check.
      char[] chars = replacements[c];
      if (chars != null) {
        return chars;
      }
    }
    // A char inside the safe range with no table entry stays as it is; null tells escapeSlow to
    // copy it unchanged.
    if (c >= safeMin && c <= safeMax) {
      return null;
    }
    return getSlowReplacement(c);
  }

  /**
   * Reached only for chars outside the safe range that have no table entry.
   */
  protected abstract char[] getSlowReplacement(char c);

  protected CharMapEscaper(CharArrayMap charArrayMap, char safeMin, char safeMax) {
    Preconditions.checkNotNull(charArrayMap);

    this.replacements = charArrayMap.getMatrix();
    final int length = replacements.length;
    this.replacementsLength = length;

    // This will cause safeMin and safeMax to have a conservative values.
    if (safeMax < safeMin) {
      // An empty range (safeMax below safeMin) becomes min 0xFFFF and max 0, so no char counts as
      // safe and each char without a table entry goes to getSlowReplacement.
      safeMax = (char)0;
      safeMin = (char)0xFFFF;
    }
    this.safeMin = safeMin;
    this.safeMax = safeMax;
  }
}
