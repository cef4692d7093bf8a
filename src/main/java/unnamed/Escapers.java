package unnamed;

import com.google.common.annotations.Beta;
import com.google.common.annotations.GwtCompatible;
import com.google.common.base.Preconditions;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.HashMap;
import java.util.Map;

@Beta
@GwtCompatible
public final class Escapers {

    private Escapers() {
    }

    public static String escapeCodePoint(UnicodeEscaper escaper, int cp) {
        char[] chars = escaper.escape(cp);
        return toStringOrNull(chars);
    }

    public static Builder builder() {
        return new Builder();
    }

    static UnicodeEscaper asUnicodeEscaper(StringConverter converter) {
        Preconditions.checkNotNull(converter);
        if (converter instanceof UnicodeEscaper) {
            return (UnicodeEscaper) converter;
        } else if (converter instanceof CharEscaper) {
            return wrapAsUnicodeEscaper((CharEscaper) converter);
        }

        throw new IllegalArgumentException(
                "Cannot create a UnicodeEscaper from: " + converter.getClass().getName());
    }

    private static String toStringOrNull(char[] c) {
        return c == null ? null : new String(c);
    }


    private static final StringConverter NO_OP =
            new CharEscaper() {
                @Override
                public String convert(String str) {
                    return Preconditions.checkNotNull(str);
                }

                @Override
                protected char[] escapeChar(char c) {
                    return null;
                }
            };

    public static StringConverter noOpEscaper() {
        return NO_OP;
    }

    @Beta
    public static final class Builder {
        private final Map<Character, String> replacementMap;

        private char safeMin;

        private char safeMax;

        private String unsafeReplacement;


        private Builder() {
            replacementMap = new HashMap<>();
            safeMin = '\u0000';
            safeMax = Character.MAX_VALUE;
            unsafeReplacement = null;
        }

        @CanIgnoreReturnValue
        public Builder setSafeRange(char safeMin, char safeMax) {
            this.safeMin = safeMin;
            this.safeMax = safeMax;
            return this;
        }

        @CanIgnoreReturnValue
        public Builder addReplacement(char c, String replacement) {
            Preconditions.checkNotNull(replacement);
            replacementMap.put(c, replacement);
            return this;
        }

        @CanIgnoreReturnValue
        public Builder setUnsafeReplacement(String unsafeReplacement) {
            this.unsafeReplacement = unsafeReplacement;
            return this;
        }

        public StringConverter build() {
            return new CharMapEscaper(replacementMap, safeMin, safeMax) {
                private final char[] unsafeChars =
                        (unsafeReplacement != null) ? unsafeReplacement.toCharArray() : null;

                @Override
                protected char[] getSlowReplacement(char unsafeChar) {
                    return unsafeChars;
                }
            };
        }
    }

    private static UnicodeEscaper wrapAsUnicodeEscaper(final CharEscaper escaper) {
        return new UnicodeEscaper() {
            @Override
            protected char[] escape(int cp) {
                // If we are not dealing with a supplementary character, just call through
                if (cp < Character.MIN_SUPPLEMENTARY_CODE_POINT) {
                    return escaper.escapeChar((char) cp);
                }
                // We need to stuff a (possibly escaped) surrogate pair in the output
                final char[] surrogatePair = new char[2];
                Character.toChars(cp, surrogatePair, 0);
                char[] hiResult = escaper.escapeChar(surrogatePair[0]);
                char[] loResult = escaper.escapeChar(surrogatePair[1]);
                // Simple case where neither hi nor low chars are escaped
                if (hiResult == null && loResult == null) {
                    return null;
                }
                // Allocate a fresh buffer that may still be bigger than we need in the case
                // one of hiResult or loResult is null and is not replaced by an equally sized
                // escaped surrogate. For now we assume this "bad unicode" case is rare enough
                // to tolerate the overhead.
                int hiLength = (hiResult != null) ? hiResult.length : 1;
                int loLength = (loResult != null) ? loResult.length : 1;
                char[] output = new char[hiLength + loLength];
                // Copy in any hi/lo chars and return
                if (hiResult != null) {
                    for (int n = 0; n < hiResult.length; n++) {
                        output[n] = hiResult[n];
                    }
                } else {
                    output[0] = surrogatePair[0];
                }
                if (loResult != null) {
                    for (int n = 0; n < loResult.length; n++) {
                        output[hiLength + n] = loResult[n];
                    }
                } else {
                    output[hiLength] = surrogatePair[1];
                }
                return output;
            }
        };
    }

    public static String escapeChar(CharEscaper escaper, char c) {
        return toStringOrNull(escaper.escapeChar(c));
    }
}
