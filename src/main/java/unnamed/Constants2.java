/*
 * Holds string constants, each set by a StringCipher.encrypt call when the interface is
 * initialized, plus a few int option codes. Related values are grouped in the nested Options, Keys
 * and Tags interfaces, and the rest sit at top level. Fields of an interface are implicitly public
 * static final. Because the string initializers are method calls, they are not compile-time
 * constants: callers read them at run time, and they cannot serve as switch case labels.
 */
package unnamed;

import com.obraren.app.StringCipher;

public interface Constants2 {
    /**
     * Besides the twelve strings, Options holds the int codes 1 to 6 and 9. These ints are
     * compile-time constants, so they can be used as switch labels and are inlined into callers.
     * There is no code for 7 or 8.
     */
    interface Options {
        String constant01 = StringCipher.encrypt("");
        String constant02 = StringCipher.encrypt("");
        String constant03 = StringCipher.encrypt("");
        String constant04 = StringCipher.encrypt("");
        String constant05 = StringCipher.encrypt("");
        String constant06 = StringCipher.encrypt("");
        String constant07 = StringCipher.encrypt("");
        String constant08 = StringCipher.encrypt("");
        String constant09 = StringCipher.encrypt("");
        String constant10 = StringCipher.encrypt("");
        String constant11 = StringCipher.encrypt("");
        String constant12 = StringCipher.encrypt("");

        /**
         * 选项1
         */
        int typeOne = 1;
        /**
         * 选项2
         */
        int typeTwo = 2;
        /**
         * 选项3
         */
        int typeThree = 3;
        /**
         * 选项4
         */
        int typeFour = 4;
        /**
         * 选项5
         */
        int typeFive = 5;
        /**
         * 选项6
         */
        int typeSix = 6;
        /**
         * 选项9
         */
        int typeNine = 9;
    }

    /**
     * The nested interfaces give separate namespaces, so the same name, such as constant01, holds
     * a different value in Options, Keys, Tags and the top level.
     */
    interface Keys {
        String constant01 = StringCipher.encrypt("");
        String constant02 = StringCipher.encrypt("");
        String constant03 = StringCipher.encrypt("");
    }
    interface Tags {
        String constant01 = StringCipher.encrypt("");
        String constant02 = StringCipher.encrypt("");
    }

    /**
     * The top-level values are reachable as Constants2.constantNN or unqualified from any class
     * that implements Constants2. They are set in declaration order when the interface is first
     * initialized.
     */
    String constant01 = StringCipher.encrypt("");
    String constant02 = StringCipher.encrypt("");
    String constant03 = StringCipher.encrypt("");
    String constant04 = StringCipher.encrypt("");
    String constant05 = StringCipher.encrypt("");
    String constant06 = StringCipher.encrypt("");
    String constant07 = StringCipher.encrypt("");
    String constant08 = StringCipher.encrypt("");
    String constant09 = StringCipher.encrypt("");
    String constant10 = StringCipher.encrypt("");
    String constant11 = StringCipher.encrypt("");
    String constant12 = StringCipher.encrypt("");
    String constant13 = StringCipher.encrypt("");
    String constant14 = StringCipher.encrypt("");
    String constant15 = StringCipher.encrypt("");
    String constant16 = StringCipher.encrypt("");
    String constant17 = StringCipher.encrypt("");
    String constant18 = StringCipher.encrypt("");
    String constant19 = StringCipher.encrypt("");
    String constant20 = StringCipher.encrypt("");
    String constant21 = StringCipher.encrypt("");
    String constant22 = StringCipher.encrypt("");
    String constant23 = StringCipher.encrypt("");
    String constant24 = StringCipher.encrypt("");
    String constant25 = StringCipher.encrypt("");

    String constant26 = StringCipher.encrypt("");
    String constant27 = StringCipher.encrypt("");
    String constant28 = StringCipher.encrypt("");
    String constant29 = StringCipher.encrypt("");
    String constant30 = StringCipher.encrypt("");
    String constant31 = StringCipher.encrypt("");
    String constant32 = StringCipher.encrypt("");

    String constant33 = StringCipher.encrypt("");
    String constant34 = StringCipher.encrypt("");
    String constant35 = StringCipher.encrypt("");
    String constant36 = StringCipher.encrypt("");
    String constant37 = StringCipher.encrypt("");
    String constant38 = StringCipher.encrypt("");
    String constant39 = StringCipher.encrypt("");
    String constant40 = StringCipher.encrypt("");
    String constant41 = StringCipher.encrypt("");
    String constant42 = StringCipher.encrypt("");
    String constant43 = StringCipher.encrypt("");
    String constant44 = StringCipher.encrypt("");
    String constant45 = StringCipher.encrypt("");
    String constant46 = StringCipher.encrypt("");
    String constant47 = StringCipher.encrypt("");
    String constant48 = StringCipher.encrypt("");
    String constant49 = StringCipher.encrypt("");
    String constant50 = StringCipher.encrypt("");
    String constant51 = StringCipher.encrypt("");
    String constant52 = StringCipher.encrypt("");
    String constant53 = StringCipher.encrypt("");
    String constant54 = StringCipher.encrypt("");
    String constant55 = StringCipher.encrypt("");
    String constant56 = StringCipher.encrypt("");
    String constant57 = StringCipher.encrypt("");
    String constant58 = StringCipher.encrypt("");
    String constant59 = StringCipher.encrypt("");
    String constant60 = StringCipher.encrypt("");
    String constant61 = StringCipher.encrypt("");
    String constant62 = StringCipher.encrypt("");

    String constant63 = StringCipher.encrypt("");
    String constant64 = StringCipher.encrypt("");
    String constant65 = StringCipher.encrypt("");
    String constant66 = StringCipher.encrypt("");
    String constant67 = StringCipher.encrypt("");
    String constant68 = StringCipher.encrypt("");
    String constant69 = StringCipher.encrypt("");
    String constant70 = StringCipher.encrypt("");
    String constant71 = StringCipher.encrypt("");
    String constant72 = StringCipher.encrypt("");
    String constant73 = StringCipher.encrypt("");
    String constant74 = StringCipher.encrypt("");
    String constant75 = StringCipher.encrypt("");
}
