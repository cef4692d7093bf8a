/*
 * Holds process-wide interstitial state in the companion object. onTabClick records a new
 * non-empty ad position and loads it. start shows the loaded ad when CountdownManager reaches
 * zero. Closing an ad triggers another load, so a fresh one is prepared after each show. release
 * stops the countdown and drops every reference.
 */
package com.obraren.business.module.innerplaque

import android.app.Activity
import android.text.TextUtils
import com.obraren.business.ad.PreLoadAdWorker
import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener
import unnamed.AdRequestConfig
import unnamed.PreLoadAdFacade
import java.lang.ref.WeakReference

/**
 * 应用内插屏：点击配置了插屏广告位（plaqueId）的tab时记下该广告位并预加载，
 * 倒计时（[CountdownManager]，90秒一轮）归零时展示已加载的插屏，关闭后加载下一个。
 */
class PlaqueAdManager {

    companion object {
        /**
         * Weak so a destroyed activity can be collected; load and show return early once it is
         * gone.
         */
        private var activityRef: WeakReference<Activity>? = null
        private var adWorker: PreLoadAdWorker? = null
        private var plaqueId: String? = null
        private var loaded = false

        /**
         * 绑定展示插屏的页面
         */
        @JvmStatic
        fun attach(activity: Activity) {
            activityRef = WeakReference(activity)
        }

        /**
         * 加载当前广告位的插屏
         */
        @JvmStatic
        fun load() {
            val activity = activityRef?.get() ?: return
            val position = plaqueId
            if (TextUtils.isEmpty(position)) {
                return
            }
            // Destroys the old worker and resets loaded before requesting, so show never uses an
            // ad from a previous position.
            adWorker?.destroy()
            loaded = false
            val config = AdRequestConfig.Builder()
                .withBid(position)
                .withAdListener(object : SimpleAdListener() {
                    override fun onAdLoaded() {
                        loaded = true
                    }

                    override fun onAdClosed() {
                        load()
                    }
                })
                .build()
            adWorker = PreLoadAdFacade.getInstance().obtainWorker(activity, config)
            adWorker?.load()
        }

        /**
         * 开始倒计时，归零时展示插屏
         */
        @JvmStatic
        fun start() {
            // Only the tick equal to 0 matters. show runs on the activity's UI thread, and is
            // skipped if the activity is gone.
            CountdownManager.getInstance().start { countdown ->
                if (countdown == 0L) {
                    activityRef?.get()?.runOnUiThread { show() }
                }
            }
        }

        private fun show() {
            val activity = activityRef?.get() ?: return
            val worker = adWorker ?: return
            if (loaded && !activity.isFinishing) {
                // Clearing loaded before showing stops the same ad from being shown twice. The
                // next one becomes showable only after onAdClosed reloads.
                loaded = false
                worker.show(activity)
            }
        }

        /**
         * 点击tab：广告位变化时重新加载
         */
        @JvmStatic
        fun onTabClick(plaqueId: String?) {
            // A tap on a tab with the same position does nothing, so an ad already loading or
            // loaded is kept.
            if (TextUtils.isEmpty(plaqueId) || plaqueId == this.plaqueId) {
                return
            }
            this.plaqueId = plaqueId
            load()
        }

        /**
         * 停止倒计时并释放广告
         */
        @JvmStatic
        fun release() {
            CountdownManager.getInstance().stop()
            adWorker?.destroy()
            adWorker = null
            loaded = false
            activityRef = null
        }
    }
}
