package com.obraren.business.wifi

/**
 * The type Wifi utils.
 */
object WifiUtils {

    fun prepare() {
    }

    fun release() {
    }
}
