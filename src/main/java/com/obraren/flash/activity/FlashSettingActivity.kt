/*
 * Runs the call flash settings screen. A switch turns the "call" module on or off, and three
 * seekbars set flash count, per-flash duration and interval for the "call" scene, read from and
 * saved to SceneParamsReader. The preview button starts the controller with the current seekbar
 * values and uses its own text to track whether a preview is running; the completion callback
 * resets that text. Saving writes all three values and closes the screen, and onDestroy stops the
 * controller so no preview outlives it.
 */
package com.obraren.flash.activity

import android.view.LayoutInflater
import com.tools.base.activity.BaseBindActivity
import com.obraren.flash.databinding.ActivityFlashSettingBinding
import com.obraren.flash.view.FlashSeekbar
import unnamed.FlashLampAdController as FlashLightAdController
import unnamed.ModuleSwitchStore
import unnamed.SceneParamsReader
import unnamed.ToastUtils3

class FlashSettingActivity : BaseBindActivity<ActivityFlashSettingBinding>(),
    FlashSeekbar.ProgressListener {
    override fun initView() {
        binding.baseTitleBar.setBackClickListener {
            finish()
        }
        val enabled = ModuleSwitchStore.isModuleOn("call")
        // This is set before the listener is attached, so restoring the stored state neither
        // rewrites it nor shows the toast.
        binding.switchBtn.isChecked = enabled

        binding.switchBtn.setOnCheckedChangeListener { _, isChecked ->
            ModuleSwitchStore.setModuleOn("call", isChecked)
            if (isChecked) {
                ToastUtils3.showShortToast(this, "已开启")
            }
        }
        // This is loaded before the get calls below read the stored call values.
        SceneParamsReader.load()
        // The listener goes on before max and progress are set, so any callback those setters fire
        // already updates the labels.
        binding.layoutBottomFlashSetting.sbFlashTimes.setProgressListener(this)
        binding.layoutBottomFlashSetting.sbFlashTimes.setMax(20)
        binding.layoutBottomFlashSetting.sbFlashTimes.progress =
            SceneParamsReader.getFlashTimes("call")

        binding.layoutBottomFlashSetting.sbFlashDuration.setProgressListener(this)
        binding.layoutBottomFlashSetting.sbFlashDuration.setMax(14)
        binding.layoutBottomFlashSetting.sbFlashDuration.progress =
            SceneParamsReader.getFlashDuration("call")

        binding.layoutBottomFlashSetting.sbFlashInterval.setProgressListener(this)
        binding.layoutBottomFlashSetting.sbFlashInterval.setMax(15)
        binding.layoutBottomFlashSetting.sbFlashInterval.progress =
            SceneParamsReader.getFlashInterval("call")
        initListener()

    }

    private fun initListener() {
        binding.layoutBottomFlashSetting.btnPreview.setOnClickListener {
            // The button text is the only preview state, and it must match the literal strings set
            // below.
            if (binding.layoutBottomFlashSetting.btnPreview.text == "预览") {
                FlashLightAdController.start(
                    binding.layoutBottomFlashSetting.sbFlashTimes.progress,
                    binding.layoutBottomFlashSetting.sbFlashDuration.progress,
                    binding.layoutBottomFlashSetting.sbFlashInterval.progress,
                    0
                ) {
                    // post moves the reset onto the button's thread, since this code does not fix
                    // which thread the callback runs on.
                    binding.layoutBottomFlashSetting.btnPreview.post {
                        binding.layoutBottomFlashSetting.btnPreview.text = "预览"
                    }
                }
                binding.layoutBottomFlashSetting.btnPreview.text = "关闭预览"
            } else {
                binding.layoutBottomFlashSetting.btnPreview.text = "预览"
                FlashLightAdController.stop()
            }
        }
        binding.layoutBottomFlashSetting.btnOk.setOnClickListener {
            SceneParamsReader.putFlashTimes(
                "call",
                binding.layoutBottomFlashSetting.sbFlashTimes.progress
            )
            SceneParamsReader.putFlashDuration(
                "call",
                binding.layoutBottomFlashSetting.sbFlashDuration.progress
            )
            SceneParamsReader.putFlashInterval(
                "call",
                binding.layoutBottomFlashSetting.sbFlashInterval.progress
            )
            ToastUtils3.showShortToastIfEnabled(this, "您已成功保存设置")
            finish()
        }
    }

    override fun initData() {

    }

    override fun getBinding(inflater: LayoutInflater): ActivityFlashSettingBinding {
        return ActivityFlashSettingBinding.inflate(inflater)
    }

    override fun onDestroy() {
        super.onDestroy()
        FlashLightAdController.stop()
    }

    override fun onProgress(
        flashSeekbar: FlashSeekbar?,
        progress: Int,
    ) {
        if (flashSeekbar == binding.layoutBottomFlashSetting.sbFlashTimes){
            binding.layoutBottomFlashSetting.tvFlashTimes.text = "$progress" + "次"
        }else if (flashSeekbar == binding.layoutBottomFlashSetting.sbFlashDuration){
            // Progress 0 shows 100ms and the max of 14 shows 1500ms, so the duration never reads
            // as zero.
            binding.layoutBottomFlashSetting.tvFlashDuration.text = "${(progress + 1) * 100}" + "ms"
        }else if (flashSeekbar == binding.layoutBottomFlashSetting.sbFlashInterval){
            // The interval starts at 0ms, and the max of 15 shows 1500ms.
            binding.layoutBottomFlashSetting.tvFlashInterval.text = "${progress * 100}" + "ms"
        }
    }
}
