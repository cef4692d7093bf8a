/*
 * Declares LOCATION as the single permission a page may need before it opens.
 */
package com.obraren.business.web.data;

/**
 * 打开网页前需要申请的权限
 */
public enum WebPermissionType {
    LOCATION
}
