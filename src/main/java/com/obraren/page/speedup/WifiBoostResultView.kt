/*
 * Displays a boost result screen: the title reflects whether the device is on Wi-Fi, and
 * startAnimation counts a number up while the logo animates. When shown, playOnShow(true) picks an
 * ad position from new-user status, and loadAd preloads an ad into the banner container. The
 * container is made visible only when that ad loads. release cancels the number animator and
 * destroys the ad worker.
 */
package com.obraren.page.speedup

import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.TextView
import com.blankj.utilcode.util.NetworkUtils
import com.tools.base.view.textview.CustomFontTextView
import com.obraren.business.ad.PreLoadAdWorker
import com.obraren.business.service.AppModuleService
import com.obraren.business.service.newuser.NewUserChecker
import com.obraren.page.R
import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams
import com.obraren.tool.utils.AppLogger
import java.util.Random
import unnamed.AdRequestConfig
import unnamed.PreLoadAdFacade

class WifiBoostResultView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    /**
     * Latest animated value; it becomes null if the animated value is not an Int.
     */
    private var currentNumber: Int? = null

    private var numberAnimator: ValueAnimator? = null
    private var numberAnimatorSet: AnimatorSet? = null
    private var logoAnimatorSet: AnimatorSet? = null
    private var adWorker: PreLoadAdWorker? = null

    /**
     * Initial value only; refreshAdPosition overwrites it before each load.
     */
    private var adId: String = "1615"

    @SuppressLint("SetTextI18n")
    override fun onFinishInflate() {
        super.onFinishInflate()
        inflate(context, R.layout.layout_wifi_boost_result, this)

        // Decided once at inflation, so a later network change does not update the title.
        if (NetworkUtils.getNetworkType() == NetworkUtils.NetworkType.NETWORK_WIFI) {
            findViewById<TextView>(R.id.tv_title).text = "WiFi已提速"
        } else {
            findViewById<TextView>(R.id.tv_title).text = "网络已提速"
        }
    }

    fun reset() {
    }

    fun release() {
        // Clearing the field after cancelling means a second release skips the cancel.
        numberAnimator?.apply {
            cancel()
            numberAnimator = null
        }

        logoAnimatorSet?.apply {
            cancel()
            logoAnimatorSet = null
        }

        adWorker?.destroy()
    }

    fun playOnShow(start: Boolean) {
        // A false argument does nothing, so no ad is requested.
        if (!start) return
        refreshAdPosition()
    }

    private fun loadAd() {
        // Returns early if the layout has no ad container, and no preload is made.
        if(findViewById<FrameLayout>(R.id.fl_ad00_container) == null ) return
        // Null when the view's context is not an Activity, and that null is what preload receives.
        val activity = context as? Activity
        val adWorkerParams = AdWorkerParams()
        adWorkerParams.setBannerContainer(findViewById(R.id.fl_ad00_container))

        val adConfig = AdRequestConfig.Builder()
            .withBid(adId)
            .withAdParams(adWorkerParams)
            .withAdListener(object : SimpleAdListener() {
                override fun onAdLoaded() {
                    // The container becomes visible only after an ad has loaded.
                    this@WifiBoostResultView.findViewById<FrameLayout>(R.id.fl_ad00_container).visibility = View.VISIBLE
                    super.onAdLoaded()
                }

            })
            .build()
        PreLoadAdFacade.getInstance().preload(activity, adConfig)

        AppLogger.d("Don", "adid $adId load")
    }

    private fun refreshAdPosition() {
        val config = AppModuleService.get().getAppBuildConfig()
        // Users who have not finished the new-user process get the new-flow position, and everyone
        // else gets the old-flow one.
        adId = if (NewUserChecker.isFinishNewUserProcess()) {
            config.SPEED_UP_OLD_FLOW_AD_POSITION()
        } else {
            config.SPEED_UP_NEW_FLOW_AD_POSITION()
        }
        AppLogger.i("信息流广告位：$adId")
        loadAd()
    }


    @SuppressLint("SetTextI18n")
    fun startNumberAnimation() {
        // nextInt(10) gives 0..9, so the end value is 10..19. For example, a draw of 3 counts from
        // 1 to 13 over 2.5 s, slowing toward the end.
        numberAnimator = ValueAnimator.ofInt(1, Random().nextInt(10) + 10).apply {
            duration = 2500
            interpolator = DecelerateInterpolator()

            addUpdateListener {
                setCurrentNumber((it.animatedValue as? Int))
                // The TextView is looked up on every frame, and it shows the text of the value set
                // just before.
                findViewById<CustomFontTextView>(R.id.tv_num).text = currentNumber?.toString()
                Log.d("Don", "animatedValue :${animatedValue}")
            }

            addListener(object : AnimatorListenerAdapter() {})
            start()
        }
    }

    private fun setCurrentNumber(number: Int?) {
        currentNumber = number
        invalidate()
    }

    /**
     * The count and the logo start together, and CompleteLogoView runs the logo animation.
     */
    fun startAnimation() {
        startNumberAnimation()
        findViewById<CompleteLogoView>(R.id.iv_complete_logo).playAnimation()
    }
}
