/*
 * Builds a debug page with two entries that load and show ads. One is a button for a fixed
 * position. The other is an edit field that uses the position ID the user types. Both entries
 * follow the same path: create a SceneAdRequest, wrap it in an AdWorker bound to the activity,
 * register a listener, then call load(). The ad is shown only from onAdLoaded.
 */
package com.obraren.tool.tooldebug.debug

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.widget.Toast

import com.obraren.app.StringDecoder
import com.obraren.debugtools.model.DebugModel
import com.obraren.debugtools.model.subitem.DebugModelItemButtonFac
import com.obraren.debugtools.model.subitem.DebugModelItemEditFac
import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener
import com.obraren.sceneadsdk.adcore.core.AdWorker
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest

import unnamed.ToastUtils3

object CreateJumpAd {
    /**
     * The items appear on the page in the order they are appended, with the edit entry first.
     */
    fun createDebugModel(activity: Activity): DebugModel {
        return DebugModel.newDebugModel(activity, StringDecoder.decode(""))
            .appendItem(jumpRewardAd(activity))
            .appendItem(ad365(activity))
    }

    private fun ad365(activity: Activity) =
        DebugModelItemButtonFac().create(object : DebugModelItemButtonFac.MISettingButton(StringDecoder.decode("")) {
            override fun onClick(context: Context) {
                val request = SceneAdRequest(StringDecoder.decode(""))
                val adWorker = AdWorker(activity, request)
                // The listener is set before load() is called, and show() runs only inside
                // onAdLoaded. A failed load shows nothing, because this entry overrides no failure
                // callback.
                adWorker.setAdListener(object : SimpleAdListener() {
                    override fun onAdLoaded() {
                        super.onAdLoaded()
                        adWorker.show(activity)
                    }
                })
                adWorker.load()
            }
        })

    private fun jumpRewardAd(activity: Activity) =
        DebugModelItemEditFac.create(object : DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit(
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode("")
        ) {
            override fun defaultValue(): String {
                return StringDecoder.decode("")
            }

            // Returns false only when the input is empty. Returning true means a load was started,
            // not that an ad was shown.
            override fun onChangeValue(context: Context, positionID: String): Boolean {
                // TextUtils.isEmpty is true for both null and "".
                if (TextUtils.isEmpty(positionID)) {
                    ToastUtils3.makeToast(context, StringDecoder.decode(""), Toast.LENGTH_SHORT).show()
                    return false
                }

                val request = SceneAdRequest(positionID)
                val adWorker = AdWorker(activity, request)
                // This toast appears as soon as the load is queued, before any result comes back.
                ToastUtils3.makeToast(activity, StringDecoder.decode(""), Toast.LENGTH_SHORT).show()

                adWorker.setAdListener(object : SimpleAdListener() {
                    override fun onAdFailed(msg: String) {
                        super.onAdFailed(msg)
                        // The message passed in by the ad SDK is shown as it is.
                        ToastUtils3.makeToast(
                            activity,
                            msg,
                            Toast.LENGTH_SHORT
                        ).show()
                    }

                    override fun onAdLoaded() {
                        super.onAdLoaded()
                        ToastUtils3.makeToast(activity, StringDecoder.decode(""), Toast.LENGTH_SHORT).show()
                        // adWorker is captured by the listener, so the same worker that loaded the
                        // ad also shows it.
                        adWorker.show(activity)
                    }
                })
                adWorker.load()

                return true
            }
        })
}
