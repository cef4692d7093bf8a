/*
 * App Startup initializer that, when DebugUtils allows it, adds a DebugView to each resumed
 * activity and removes one on pause. create only registers application-wide lifecycle callbacks.
 * Views added on resume are queued in debugViews, and each pause takes the view at the head of
 * that queue. Activities whose toString contains any name from DebugExcludeList are skipped on
 * both resume and pause.
 */
package com.obraren.tool.tooldebug.initialize

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup

import androidx.startup.Initializer

import com.obraren.tool.tooldebug.debug.view.DebugView
import com.obraren.tool.utils.DebugUtils

import java.util.Deque
import java.util.LinkedList

import unnamed.DebugExcludeList

class DebugInitializer : Initializer<Unit> {

    /**
     * FIFO queue. onActivityResumed offers new views at the tail, and onActivityPaused peeks and
     * polls at the head.
     */
    private val debugViews: Deque<DebugView> = LinkedList()

    /**
     * One params object, built on first use, is shared by every added view. It places each view
     * 200 pixels below the top of the content area.
     */
    private val marginParams by lazy {
        ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            topMargin = 200
        }
    }

    /**
     * @return true 表示包含需要排除的名称
     */
    private fun String.matchesExcludedPrefix(): Boolean {
        // This is a substring match on the activity's toString. It returns at the first excluded
        // name found, and an empty list excludes nothing.
        DebugExcludeList.getExcludedNames().forEach { excludedPrefix ->
            if (contains(excludedPrefix)) {
                return true
            }
        }

        return false
    }

    override fun create(context: Context) {
        registerDebugCallbacks(context)
    }

    fun registerDebugCallbacks(context: Context) {
        // If this check fails, no callbacks are registered, so no DebugView is added for the life
        // of the process.
        if (!DebugUtils.shouldShowDebugView(context)) {
            return
        }
        (context.applicationContext as Application).let { app ->
            app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
                override fun onActivityPaused(activity: Activity) {
                    if (!activity.toString().matchesExcludedPrefix()
                        && debugViews.peek() != null
                    ) {
                        // Only reached when peek found a view, so poll here returns a view rather
                        // than null.
                        val debugView = debugViews.poll()
                        (debugView?.parent as ViewGroup).removeView(debugView)
                    }
                }

                override fun onActivityResumed(activity: Activity) {
                    if (!activity.toString().matchesExcludedPrefix()) {
                        val decorView =
                            activity.window.decorView.findViewById<ViewGroup>(android.R.id.content)!!

                        val debugView = DebugView(activity)
                        // Each resume creates a new view. Queuing it lets a later pause find and
                        // detach it.
                        debugViews.offer(debugView)

                        decorView.addView(debugView, marginParams)
                    }
                }

                override fun onActivityStarted(activity: Activity) {
                }

                override fun onActivityDestroyed(activity: Activity) {
                }

                override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
                }

                override fun onActivityStopped(activity: Activity) {
                }

                override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                }
            })
        }
    }

    /**
     * No other initializer has to run before this one.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }
}
