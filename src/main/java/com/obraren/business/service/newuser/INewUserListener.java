/*
 * Receives the end of the new-user flow, with a flag telling whether the user counted as new.
 */
package com.obraren.business.service.newuser;

/**
 * 新用户流程结束监听
 */
public interface INewUserListener {

    void onFinish(boolean isNewUser);
}
