/*
 * Lets native code call a named JavaScript method on one tab's page, either immediately or
 * deferred.
 */
package com.obraren.business.web.inter;

/**
 * 调起h5页面的js方法接口
 */
public interface WebCallback {

    void onCall(String tabName, String methodName, Object... params);

    void onResumeCall(String tabName, String methodName, Object... params);
}
