/*
 * Collects replacement strings for single characters in a map and turns them into a table of char
 * arrays indexed by character, which a private escaper uses to rewrite strings. Callers register
 * replacements through the two with methods, which can be chained, and then call build. The table
 * is sized to the largest registered character, so characters above it fall outside the table and
 * are left unchanged.
 */
package unnamed;

import com.google.common.annotations.Beta;
import com.google.common.annotations.GwtCompatible;
import com.google.common.base.Preconditions;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds an array based escaper from single character replacements.
 */

@Beta
@GwtCompatible
public final class CharEscaperBuilder {
    /**
     * Largest character registered so far; -1 means none, which makes toCharArrays return an empty
     * array.
     */
    private int maxChar = -1;
    private final Map<Character, String> replacements = new HashMap<Character, String>();

    public StringConverter build() {
        return new ArrayCharEscaper(this.toCharArrays());
    }

    @CanIgnoreReturnValue
    public CharEscaperBuilder withReplacement(char c[], String replacement) {
        Preconditions.checkNotNull(replacement);
        for (char c2 : c) {
            withCharReplacement(c2, replacement);
        }
        return this;
    }

    @CanIgnoreReturnValue
    public CharEscaperBuilder withCharReplacement(char c, String replacement) {
        this.replacements.put(c, Preconditions.checkNotNull(replacement));
        // A later replacement for the same character overwrites its map entry, while maxChar only
        // grows.
        if (c > this.maxChar) {
            this.maxChar = c;
        }
        return this;
    }

    public char[][] toCharArrays() {
        // Characters with no replacement keep a null slot. Example: registering only '<' (60)
        // gives an array of 61 slots with only index 60 filled.
        char[][] result = new char[this.maxChar + 1][];
        for (Map.Entry<Character, String> entry : this.replacements.entrySet()) {
            result[(char) entry.getKey()] = entry.getValue().toCharArray();
        }
        return result;
    }

    private static class ArrayCharEscaper extends CharEscaper {
        private final char[][] replacementArray;
        private final int replacementLength;

        ArrayCharEscaper(char[][] replacementArray) {
            this.replacementArray = replacementArray;
            this.replacementLength = replacementArray.length;
        }

        @Override
        public String convert(String s) {
            int slen = s.length();
            for (int index = 0; index < slen; index++) {
                char c = s.charAt(index);
                // Finds the first character that has a replacement and passes the string to
                // escapeSlow from that index on; a string with no such character is returned as
                // the same instance.
                if (c < replacementArray.length
                        && replacementArray[c] != null) {
                    return escapeSlow(s, index);
                }
            }
            return s;
        }

        @Override
        protected char[] escapeChar(char c) {
            // Null means the character stays as it is, and any character beyond the table also
            // maps to null.
            return c < replacementLength
                    ? replacementArray[c] : null;
        }
    }
}
