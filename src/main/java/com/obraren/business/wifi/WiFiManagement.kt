/*
 * Lazily created singleton whose stopFreeWiFi ends the free-video flow by calling
 * FreeVideoShowManager.finish with the OUTSIDE finish type.
 */
package com.obraren.business.wifi

import com.obraren.business.module.freewifi.FreeVideoShowManager

/**
 * Wi-Fi 管理
 */
class WiFiManagement private constructor() {

    companion object {
        private val sInstance by lazy { WiFiManagement() }

        fun getInstance(): WiFiManagement = sInstance
    }

    /**
     * 关闭免费Wi-Fi（结束免费视频流程）
     */
    fun stopFreeWiFi() {
        FreeVideoShowManager.getInstance().finish(FreeVideoShowManager.FinishType.OUTSIDE)
    }
}
