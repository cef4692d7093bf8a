/*
 * Groups web-related constants into four nested interfaces: three common keys, seventeen parameter
 * keys, four extra keys and four integer state codes. As interface fields, all are public, static
 * and final, and each string is computed once by StringCipher.encrypt when its interface is first
 * initialized.
 */
package com.obraren.business.web.inter;

import com.obraren.app.StringCipher;

/**
 * web相关的常量
 */
public interface WebConstants {

    public interface CommonKeys {

        /**
         * Because these strings come from a method call, they are not compile-time constants;
         * callers read them at runtime rather than inlining them.
         */
        String KEY_ONE = StringCipher.encrypt("");

        String KEY_TWO = StringCipher.encrypt("");

        String KEY_THREE = StringCipher.encrypt("");

    }

    public interface ParamKeys {

        String KEY_B01 = StringCipher.encrypt("");

        String KEY_B02 = StringCipher.encrypt("");

        String KEY_B03 = StringCipher.encrypt("");

        String KEY_B04 = StringCipher.encrypt("");

        String KEY_B05 = StringCipher.encrypt("");

        String KEY_B06 = StringCipher.encrypt("");

        String KEY_B07 = StringCipher.encrypt("");

        String KEY_B08 = StringCipher.encrypt("");

        String KEY_B09 = StringCipher.encrypt("");

        String KEY_B10 = StringCipher.encrypt("");

        String KEY_B11 = StringCipher.encrypt("");

        String KEY_B12 = StringCipher.encrypt("");

        String KEY_B13 = StringCipher.encrypt("");

        String KEY_B14 = StringCipher.encrypt("");

        String KEY_B15 = StringCipher.encrypt("");

        String KEY_B16 = StringCipher.encrypt("");

        String KEY_B17 = StringCipher.encrypt("");

    }

    public interface ExtraKeys {

        String KEY_C01 = StringCipher.encrypt("");

        String KEY_C02 = StringCipher.encrypt("");

        String KEY_C03 = StringCipher.encrypt("");

        String KEY_C04 = StringCipher.encrypt("");
    }

    public interface StateCodes {

        /**
         * Unlike the string keys, these ints are compile-time constants and get inlined into
         * callers, so changing one requires recompiling every user.
         */
        int STATE_ONE = 1;

        int STATE_TWO = 2;

        int STATE_THREE = 3;

        int STATE_FOUR = 4;

    }


}
