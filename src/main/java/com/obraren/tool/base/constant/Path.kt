/*
 * Builds rootDir from the external storage path followed by a StringCipher.multiEncrypt segment.
 */
package com.obraren.tool.base.constant

import android.os.Environment
import com.obraren.app.StringCipher
import java.io.File
import kotlin.LazyThreadSafetyMode

object Path {

    private val PATH_SDCARD: String by lazy(LazyThreadSafetyMode.NONE) {
        (Environment.getExternalStorageDirectory()).path
    }

    val rootDir = PATH_SDCARD + File.separator + StringCipher.multiEncrypt("")
}
