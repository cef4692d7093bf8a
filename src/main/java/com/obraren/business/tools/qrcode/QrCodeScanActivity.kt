/*
 * Shows a barcode scanner screen. It binds the layout's viewfinder, back button and
 * DecoratedBarcodeView, optionally styles the viewfinder from Int extras, and then hands decoding
 * to a ZXing CaptureManager. The manager is created in onCreate, and each later lifecycle callback
 * forwards to it. The nullable field keeps those calls from failing if the manager does not exist
 * yet.
 */
package com.obraren.business.tools.qrcode

import android.os.Bundle
import android.os.PersistableBundle
import android.widget.LinearLayout
import com.journeyapps.barcodescanner.CaptureManager
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import com.tools.base.activity.BaseTransparentActivity
import com.obraren.app.StringCipher
import com.obraren.business.R
import com.obraren.business.view.scan.CustomQrCodeScanView
import unnamed.StatusBarUtils

class QrCodeScanActivity : BaseTransparentActivity() {
    private var captureManager: CaptureManager? = null
    private lateinit var mCustomQrCodeScanView: CustomQrCodeScanView
    private lateinit var mDecoratedBarcodeView: DecoratedBarcodeView
    private lateinit var mBack: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_qr_code_scan)

        mCustomQrCodeScanView = findViewById(R.id.zxing_viewfinder_view)
        mBack = findViewById(R.id.ll_back)
        mDecoratedBarcodeView = findViewById(R.id.decoratedBarcodeView)

        StatusBarUtils.addStatusBarPadding(mBack)


        // Each extra is applied only when it is present. A value that is not an Int makes the cast
        // throw.
        intent?.extras?.get(StringCipher.encrypt(""))?.let {
            mCustomQrCodeScanView.setFrameColor(this, it as Int)
        }
        intent?.extras?.get(StringCipher.encrypt(""))?.let {
            mCustomQrCodeScanView.setScanLineBitmap(it as Int)
        }

        // initializeFromIntent reads scan options from the same intent and restores state from the
        // saved bundle, and decode then starts scanning.
        captureManager = CaptureManager(this, mDecoratedBarcodeView)
        captureManager?.initializeFromIntent(intent, savedInstanceState)

        captureManager?.decode()

        mBack.setOnClickListener {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        captureManager?.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        captureManager?.onPause()
    }

    override fun onResume() {
        super.onResume()
        captureManager?.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        captureManager?.onSaveInstanceState(outState)
    }
}
