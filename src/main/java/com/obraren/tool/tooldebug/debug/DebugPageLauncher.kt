/*
 * Opens DebugPageActivity with six debug models built from the given activity, passed in a fixed
 * order. The last model is built here: a section titled 页面 that holds two buttons, each of which
 * starts its own activity.
 */
package com.obraren.tool.tooldebug.debug

import android.app.Activity
import android.content.Context
import android.content.Intent

import com.obraren.debugtools.DebugPageActivity
import com.obraren.debugtools.model.DebugModel
import com.obraren.debugtools.model.subitem.DebugModelItemButtonFac
import com.obraren.tool.tooldebug.debug.activity.AdCheckListActivity
import com.obraren.tool.tooldebug.debug.activity.DebugURLActivity

/**
 * 打开调试页：切换服务器、广告跳转、信息展示、信息修改、路由生成，以及广告位检查与调试网址两个页面的入口
 */
object DebugPageLauncher {

    @JvmStatic
    fun open(activity: Activity?) {
        activity ?: return
        DebugPageActivity.open(
            activity,
            ChangeServer.createDebugModel(activity),
            CreateJumpAd.createDebugModel(activity),
            InformationDisplay.buildDebugModel(activity),
            InformationEdit.buildDebugModel(activity),
            DebugCreateRoute().getDebugModel(activity),
            createPageModel(activity)
        )
    }

    private fun createPageModel(activity: Activity): DebugModel {
        return DebugModel.newDebugModel(activity, "页面")
            .appendItem(openPage("广告位检查", AdCheckListActivity::class.java))
            .appendItem(openPage("调试网址", DebugURLActivity::class.java))
    }

    /**
     * Each button starts the given activity class from the context passed to onClick, not from the
     * activity that built the model.
     */
    private fun openPage(title: String, page: Class<out Activity>) =
        DebugModelItemButtonFac().create(object : DebugModelItemButtonFac.MISettingButton(title) {
            override fun onClick(context: Context) {
                context.startActivity(Intent(context, page))
            }
        })
}
