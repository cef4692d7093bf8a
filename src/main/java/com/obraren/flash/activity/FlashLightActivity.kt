/*
 * Runs the flashlight screen. Tapping the button toggles flashing through FlashLightViewModel, and
 * an observer on liveOpen swaps the background, button and lamp images between the open and closed
 * drawables. The back button finishes the activity, and onDestroy switches flashing off if it is
 * still running.
 */
package com.obraren.flash.activity

import android.os.Bundle
import android.widget.ImageView
import android.widget.RelativeLayout
import com.tools.base.activity.BaseTransparentActivity
import com.tools.base.view.BaseCustomTitleBar
import com.obraren.flash.FlashLightViewModel
import com.obraren.flash.R
import unnamed.FlashLampAdController as FlashLightAdController

class FlashLightActivity : BaseTransparentActivity() {
    private var ivOpen: ImageView? = null
    private var ivLight: ImageView? = null
    private var layoutLightBg: RelativeLayout? = null
    /**
     * This is built directly rather than through a ViewModelProvider, so each activity instance
     * gets a fresh one.
     */
    private val vm by lazy { FlashLightViewModel() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_flash_light)
        layoutLightBg = findViewById(R.id.flash_light_bg)
        ivOpen = findViewById(R.id.flash_iv_open)
        ivLight = findViewById(R.id.flash_iv_light)
        ivOpen?.setOnClickListener {
            vm.switchLight()
        }
        vm.liveOpen.observe(this){
            if (it) {
                layoutLightBg?.setBackgroundResource(R.drawable.flash_light_open_bg)
                ivOpen?.setBackgroundResource(R.drawable.flash_light_open_sos)
                ivLight?.setBackgroundResource(R.drawable.flash_light_open)
            } else {
                layoutLightBg?.setBackgroundResource(R.drawable.flash_light_close_bg)
                ivOpen?.setBackgroundResource(R.drawable.flash_light_close_sos)
                ivLight?.setBackgroundResource(R.drawable.flash_light_close)
            }
        }

        findViewById<BaseCustomTitleBar>(R.id.base_title_bar)?.setBackClickListener {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // 关闭页面即停止闪烁（来电挂断时可能已停止）
        if (vm.liveOpen.value == true && FlashLightAdController.active) {
            vm.switchLight()
        }
    }
}
