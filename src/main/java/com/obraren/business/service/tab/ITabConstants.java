/*
 * Holds tab-page configuration keys as string constants, each built once by StringCipher.encrypt,
 * with the tab names grouped in the nested TabName.
 */
package com.obraren.business.service.tab;

import com.obraren.app.StringCipher;

/**
 * 说明：各个Tab页的配置常量
 */
public interface ITabConstants {
    interface TabName {
        String First_29030 = StringCipher.encrypt("");
        String First_29021 = StringCipher.encrypt("");
        String Lottery_29030 = StringCipher.encrypt("");
    }

    String LOADING_RED_PACK_29030 = StringCipher.encrypt("");
    String IS_AUTHORIZATION_LEAVE_29030 = StringCipher.encrypt("");

}
