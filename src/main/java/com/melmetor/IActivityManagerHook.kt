package com.melmetor

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent

import unnamed.AppContextProvider

import unnamed.Callback

interface IActivityManagerHook {

    /**
     * 该函数将触发bringToFront逻辑，但不一定执行并把app拉到前台，取决于是否当前位于前台，当前位于前台将直接执行listener
     *
     * @param callback 带参数前台回调
     * @param context 上下文
     */
    fun bringToFront(callback: Callback<ContextLike, Unit>, context: Context = AppContextProvider.getContext())
    /**
     * 该函数将触发bringToFront逻辑，但不一定执行并把app拉到前台，取决于是否当前位于前台，当前位于前台将直接执行listener
     *
     * @param listener 前台回调
     * @param pendableIntent 当需要触发app至前台时，监听trigger提供的intent,用于startPendingIntent替换startActivity
     */
    fun bringToFront(listener: ActivityManagerProxy.BringToFrontListener, pendableIntent: Intent? = null)
    fun init(app: Application)
    fun ensureActive()
    /**
     * 带拉起Activity前台效果，如有必要拉起app至前台
     *
     * @param context 上下文
     * @param clazz 将要被拉起的activity类名
     * @param intent 该参数用于检测/适配暂不需要
     * @return 返回true表示界面拉起成功，否则未知，不推荐依赖它，仅当返回值不为true时的提示，让我们能更快的排查出问题所在
     */
    fun <T : Activity> bringActivityToFront(context: Context, clazz: Class<T>, intent: Intent) : Boolean
}
