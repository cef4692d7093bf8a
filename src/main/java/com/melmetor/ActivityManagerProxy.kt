/*
 * Empty interface whose only member is an empty nested listener interface.
 */
package com.melmetor

interface ActivityManagerProxy {

    /**
     * 前台回调
     */
    interface BringToFrontListener
}
