/*
 * Twelve string constants decoded through StringDecoder.decode when the interface is first
 * initialized. As interface fields they are implicitly public, static and final, so any class can
 * read them by name.
 */
package unnamed;

import com.obraren.app.StringDecoder;

public interface StringTable {

    /**
     * The values come from a method call at run time, so these are not compile-time constants and
     * cannot serve as switch case labels or annotation values.
     */
    static final String STRING_01 = StringDecoder.decode("");

    static final String STRING_02 = StringDecoder.decode("");

    static final String STRING_03 = StringDecoder.decode("");

    static final String STRING_04 = StringDecoder.decode("");

    static final String STRING_05 = StringDecoder.decode("");

    static final String STRING_06 = StringDecoder.decode("");

    static final String STRING_07 = StringDecoder.decode("");

    static final String STRING_08 = StringDecoder.decode("");

    static final String STRING_09 = StringDecoder.decode("");

    static final String STRING_10 = StringDecoder.decode("");

    static final String STRING_11 = StringDecoder.decode("");

    static final String STRING_12 = StringDecoder.decode("");

}
