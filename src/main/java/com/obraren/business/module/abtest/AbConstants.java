/*
 * Holds the numeric codes and key strings for six experiment groups, one nested interface per
 * group. The int codes are of the same kind AbTestManager uses as map keys for groupings and
 * callbacks. The strings are produced by StringCipher.encrypt when each nested interface is
 * initialised. Interface fields are implicitly public, static and final.
 */
package com.obraren.business.module.abtest;

import com.obraren.app.StringCipher;

public interface AbConstants {
    /**
     * 实验A相关常量
     */
    interface GroupAConstants {
        int code = 104;
        String key = StringCipher.encrypt("cA==");
    }

    /**
     * 实验B相关常量
     */
    interface GroupBConstants {
        int code = 102;
        String key = StringCipher.encrypt("cA==");
    }

    /**
     * 实验C相关常量
     */
    interface GroupCConstants {
        int code = 109;
        String key = StringCipher.encrypt("cA==");
        String label = StringCipher.encrypt("cw==");
    }

    /**
     * 实验D相关常量
     */
    interface GroupDConstants {
        int code = 71;
        String key = StringCipher.encrypt("cA==");
    }

    /**
     * 实验E相关常量
     */
    interface GroupEConstants {
        int code = 58;
        String key = StringCipher.encrypt("cw==");
        String valueKey = StringCipher.encrypt("cA==");
        String labelKey = StringCipher.encrypt("cQ==");
    }

    /**
     * 实验F相关常量
     */
    interface GroupFConstants {
        int code = 57;
        String key = StringCipher.encrypt("cw==");
        String valueKey = StringCipher.encrypt("cA==");
    }
}
