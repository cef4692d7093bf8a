/*
 * Holds string constants for ad configuration. Each one is computed once, when the interface is
 * first initialized, by passing a literal through StringCipher.encrypt. There are twenty-eight
 * top-level constants, plus one KEY in each of three nested interfaces, and all of them are
 * implicitly public static final. Callers reach them as AdConfigKeys.CONST_nn or
 * AdConfigKeys.KeysA.KEY. Because each value comes from a method call, none is a compile-time
 * constant. So none can be a switch case label, and none is inlined into the classes that read it.
 */
package unnamed;

import com.obraren.app.StringCipher;

public interface AdConfigKeys {
  /**
   * Evaluated during interface initialization, so if StringCipher.encrypt throws, the first access
   * to any constant here fails with ExceptionInInitializerError.
   */
  public static final String CONST_01 = StringCipher.encrypt("");
  public static final String CONST_02 = StringCipher.encrypt("");
  public static final String CONST_03 = StringCipher.encrypt("");
  public static final String CONST_04 = StringCipher.encrypt("");
  public static final String CONST_05 = StringCipher.encrypt("");
  public static final String CONST_06 = StringCipher.encrypt("");
  public static final String CONST_07 = StringCipher.encrypt("");
  public static final String CONST_08 = StringCipher.encrypt("");
  public static final String CONST_09 = StringCipher.encrypt("");
  public static final String CONST_10 = StringCipher.encrypt("");
  public static final String CONST_11 = StringCipher.encrypt("");
  public static final String CONST_12 = StringCipher.encrypt("");
  public static final String CONST_13 = StringCipher.encrypt("");
  public static final String CONST_14 = StringCipher.encrypt("");
  public static final String CONST_15 = StringCipher.encrypt("");
  public static final String CONST_16 = StringCipher.encrypt("");
  public static final String CONST_17 = StringCipher.encrypt("");
  public static final String CONST_18 = StringCipher.encrypt("");
  public static final String CONST_19 = StringCipher.encrypt("");
  public static final String CONST_20 = StringCipher.encrypt("");
  public static final String CONST_21 = StringCipher.encrypt("");
  public static final String CONST_22 = StringCipher.encrypt("");
  public static final String CONST_23 = StringCipher.encrypt("");
  public static final String CONST_24 = StringCipher.encrypt("");
  public static final String CONST_25 = StringCipher.encrypt("");
  public static final String CONST_26 = StringCipher.encrypt("");
  public static final String CONST_27 = StringCipher.encrypt("");
  public static final String CONST_28 = StringCipher.encrypt("");

  /**
   * Fields of nested interfaces are implicitly public static final even without modifiers, just
   * like the outer constants, and each nested interface initializes separately on first use.
   */
  interface KeysA {
    String KEY = StringCipher.encrypt("");
  }

  interface KeysB {
    String KEY = StringCipher.encrypt("");
  }

  interface KeysC {
    String KEY = StringCipher.encrypt("");
  }
}
