/*
 * Debug screen where a URL is typed or scanned as a QR code, saved in preferences and opened in
 * CommonWebViewActivity. onCreate restores the saved URL and wires the buttons. Both the confirm
 * button and a successful scan call handleUrl. handleUrl shows the URL, stores it, and then either
 * shows the hint or starts the web page.
 */
package com.obraren.tool.tooldebug.debug.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.king.zxing.CaptureActivity
import com.obraren.app.StringDecoder
import com.obraren.sceneadsdk.adcore.web.CommonWebViewActivity
import com.obraren.tool.tooldebug.R
import com.obraren.tool.utils.PreferenceUtils

class DebugURLActivity : AppCompatActivity() {

    companion object {
        /**
         * Request code sent with the scanner intent (0x11, which is 17). onActivityResult handles
         * a result as a scan only when it carries this code.
         */
        const val qrRequestCode = 0x11
    }

    private lateinit var urlEditText: EditText
    private lateinit var hintView: TextView

    /**
     * The URL is saved before the prefix check, so a rejected value still comes back into the
     * field on the next onCreate.
     */
    private fun handleUrl(url: String) {
        urlEditText.setText(url)

        saveUrl(url)

        // Either of the two decoded prefixes is accepted. Any other value keeps this screen open
        // with the hint visible and starts nothing.
        if (!url.startsWith(StringDecoder.decode("")) && !url.startsWith(StringDecoder.decode(""))) {
            // 地址前缀不符合时显示提示
            hintView.visibility = View.VISIBLE
        } else {
            hintView.visibility = View.GONE
            val intent =
                Intent(this@DebugURLActivity, CommonWebViewActivity::class.java)
            intent.putExtra(StringDecoder.decode(""), url)
            startActivity(intent)
        }
    }

    private fun saveUrl(url: String) {
        PreferenceUtils.putString(StringDecoder.decode(""), url)
    }

    private fun getSavedUrl(): String {
        return PreferenceUtils.getString(StringDecoder.decode(""), "")
    }

    private fun startScan(view: View) {
        startActivityForResult(Intent(this, CaptureActivity::class.java), qrRequestCode)
    }

    private fun confirmUrl(view: View) {
        val cmsUrl = urlEditText.text.toString()
        // The text is trimmed so that surrounding whitespace is not saved and does not fail the
        // prefix check.
        handleUrl(cmsUrl.trim())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.huyi_activity_debug_url)
        urlEditText = findViewById<EditText>(R.id.edit_url)!!
        urlEditText.setText(getSavedUrl())
        hintView = findViewById<TextView>(R.id.tv_hint)!!
        findViewById<Button>(R.id.btn_qrcode)!!.setOnClickListener { startScan(it) }
        findViewById<Button>(R.id.btn_confirm)!!.setOnClickListener { confirmUrl(it) }
        findViewById<ImageView>(R.id.iv_exit)!!.setOnClickListener { finish() }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (qrRequestCode == requestCode && Activity.RESULT_OK == resultCode) {
            if (data != null) {
                // A missing extra becomes an empty string, which the isEmpty check then drops, so
                // an empty scan changes nothing.
                val url = data.getStringExtra(StringDecoder.decode("")) ?: ""
                if (!TextUtils.isEmpty(url)) {
                    handleUrl(url)
                }
            }
        } else {
            // Results with another request code, or a scan that did not return RESULT_OK, go to
            // the superclass.
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

}
