/*
 * Small overlay label shown only in debug mode. It names which of the bucket's two hosts is active
 * and opens the debug page when clicked. All constructors chain to the three-argument one, which
 * inflates the layout, sets the label text and gives click handling to a ViewTouchHelper.
 * onDetachedFromWindow releases that helper.
 */
package com.obraren.tool.tooldebug.debug.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.blankj.utilcode.util.ActivityUtils
import com.obraren.app.StringDecoder
import com.obraren.sceneadsdk.adcore.ad.view.ViewTouchHelper
import com.obraren.tool.bucket.BucketConfig
import com.obraren.tool.network.HostConfig
import com.obraren.tool.tooldebug.R
import com.obraren.tool.tooldebug.debug.DebugPageLauncher
import com.obraren.tool.utils.DebugMode

class DebugView : FrameLayout {

    private var adController: ViewTouchHelper? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        inflate(context, R.layout.huyi_debug_item, this)
        val text = findViewById<TextView>(R.id.test_mode_switch)!!
        text.animate().alpha(.5f)
        text.visibility = VISIBLE
        text.text = getLabel()
        // When debug mode is off the view is still inflated and labelled but set to GONE.
        visibility = if (DebugMode.isEnabled()) View.VISIBLE else View.GONE

        // 初始化配置
        adController = ViewTouchHelper(this)
        adController?.setOnClickListener { openDebugPanel(this) }
    }

    private fun openDebugPanel(view: View) {
        DebugPageLauncher.open(ActivityUtils.getActivityByContext(view.context))
    }

    /**
     * The current host is compared with the primary host first, then the secondary host. A host
     * that matches neither gives an empty label.
     */
    private fun getLabel(): String {
        return when (getType()) {
            BucketConfig.getInstance().getPrimaryHost() -> StringDecoder.decode("")
            BucketConfig.getInstance().getSecondaryHost() -> StringDecoder.decode("")
            else -> ""
        }
    }

    private fun getType(): String {
        return HostConfig.getHost(DebugMode.isEnabled())
    }


    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Returning true keeps every touch away from the inner label, so all touches stay with this
     * view.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // 拦截所有触摸事件，子view不再接收
        return true
    }

    /**
     * Releases the touch helper whenever the view leaves its window, for example when
     * DebugInitializer removes it on pause.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        adController?.release()
    }
}
