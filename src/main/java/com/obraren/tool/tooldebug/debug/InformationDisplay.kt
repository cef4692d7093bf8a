/*
 * Builds a debug page of copyable rows showing identifiers such as the device ID, app ID, version
 * code, channel and OAID. Each row comes from getDebugModelItemCopy, which wraps a value and a
 * title in an anonymous ICopySetting.
 */
package com.obraren.tool.tooldebug.debug

import android.app.Activity

import com.obraren.app.StringDecoder
import com.obraren.debugtools.model.DebugModel
import com.obraren.debugtools.model.subitem.DebugModelItem
import com.obraren.debugtools.model.subitem.DebugModelItemCopyFac
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk
import com.obraren.tool.utils.ChannelUtils
import com.obraren.tool.utils.PackageUtils

import unnamed.AppIdUtils
import unnamed.ChannelReader
import unnamed.DeviceIdHelper

object InformationDisplay {

    /**
     * value and title are captured when the row is built, so each row keeps that snapshot even if
     * the source value changes later.
     */
    private fun getDebugModelItemCopy(value: String, title: String): DebugModelItem<*> {
        val fac = DebugModelItemCopyFac()

        return fac.create(object : DebugModelItemCopyFac.DebugModelItemCopy.ICopySetting() {
            override fun showValue(): String = value

            override fun showTitle(): String = title
        })
    }


    /**
     * Rows are appended in order, and each value is read once at build time.
     */
    fun buildDebugModel(activity: Activity): DebugModel {
        // The channel row picks one of two titles depending on whether ChannelUtils and
        // ChannelReader return the same channel. The OAID row falls back to a decoded string when
        // oaid is null. The version code is converted from a number to text.
        return DebugModel.newDebugModel(activity, StringDecoder.decode(""))
            .appendItem(getDebugModelItemCopy(DeviceIdHelper.getDeviceId(activity), StringDecoder.decode("")))
            .appendItem(getDebugModelItemCopy(AppIdUtils.getAppId(), StringDecoder.decode("")))
            .appendItem(getDebugModelItemCopy(PackageUtils.getVersionCode(activity, activity.packageName).toString(), StringDecoder.decode("")))
            .appendItem(getDebugModelItemCopy(ChannelReader.getChannel(activity), if (ChannelUtils.getChannel(activity) == ChannelReader.getChannel(activity))
                StringDecoder.decode("") else StringDecoder.decode("")))
            .appendItem(getDebugModelItemCopy(
                SceneAdSdk.getMdidInfo().oaid
                    ?: StringDecoder.decode(""), StringDecoder.decode("")))
            .appendItem(getDebugModelItemCopy("", StringDecoder.decode("")))
    }

}
