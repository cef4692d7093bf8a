/*
 * Reports whether the stored end-of-new-user flag is set, reading false when the key is missing.
 */
package com.obraren.business.service.newuser;

import com.obraren.app.StringCipher;

import unnamed.MmkvStore;

public class NewUserChecker {

    /**
     * 是否结束新用户流程。
     */
    public static boolean isFinishNewUserProcess() {
        return MmkvStore.getInstance().getAccountStore().getBoolean(StringCipher.encrypt(""), false);
    }
}
