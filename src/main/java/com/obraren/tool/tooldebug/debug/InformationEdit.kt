/*
 * Builds a debug page with three entries: a three-way choice, a device id edit and an APK channel
 * edit. The first two save through writeInformationFile, which rewrites a file on external storage
 * so that the current SceneAdSdk prdid has one line. They then call InfoRefresher.refresh and show
 * a toast on the activity passed in. The channel entry saves through AppInfoStore.setChannel
 * instead. buildDebugModel is the only public entry and creates new items on every call.
 */
package com.obraren.tool.tooldebug.debug

import android.app.Activity
import android.content.Context
import android.os.Environment
import android.text.TextUtils
import android.widget.Toast
import com.obraren.app.StringDecoder
import com.obraren.debugtools.model.DebugModel
import com.obraren.debugtools.model.subitem.DebugModelItem
import com.obraren.debugtools.model.subitem.DebugModelItemChangeFac
import com.obraren.debugtools.model.subitem.DebugModelItemEditFac
import com.obraren.debugtools.model.subitem.ExpandItem
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk
import com.obraren.tool.utils.InfoRefresher
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.File
import java.io.FileReader
import java.io.FileWriter
import java.io.IOException
import unnamed.AppInfoStore
import com.obraren.tool.utils.ChannelUtils
import unnamed.DeviceIdHelper
import unnamed.ToastUtils3

/**
 * Stateless singleton: every item is rebuilt from the Activity that buildDebugModel receives.
 */
object InformationEdit {

    /**
     * Choice item with options whose data is 0, 1 and 2. Option 0 saves an empty value. Options 1
     * and 2 save the device id from AppInfoStore plus a fixed suffix.
     */
    private fun changeTailNumber(activity: Activity): DebugModelItem<*> {
        return DebugModelItemChangeFac<Int>().createChangeItem(object : DebugModelItemChangeFac.DebugModelItemChange.ISettingChange<Int> {
            override fun changePageTitle(): String {
                return StringDecoder.decode("")
            }

            override fun showTitle(): String {
                return StringDecoder.decode("")
            }

            override fun defaultChange(): String {
                return StringDecoder.decode("")
            }

            override fun onChangeValue(context: Context, value: ExpandItem<Int>) {
                // A value outside 0..2 matches no branch and writes nothing, but the refresh and
                // toast below still run.
                when (value.data()) {
                    0 -> InformationEdit.writeInformationFile("")
                    1 -> InformationEdit.writeInformationFile(AppInfoStore.getDeviceId() + StringDecoder.decode(""))
                    2 -> InformationEdit.writeInformationFile(AppInfoStore.getDeviceId() + StringDecoder.decode(""))
                }
                InfoRefresher.refresh()
                ToastUtils3.makeToast(activity, StringDecoder.decode(""), Toast.LENGTH_SHORT).show()
            }

            // The data values 0, 1 and 2 must stay in step with the branches of onChangeValue
            // above.
            override fun defaultValue(): MutableList<ExpandItem<Int>> {
                return mutableListOf(
                        object : ExpandItem<Int>() {
                            override fun showTitle(): String {
                                return StringDecoder.decode("")
                            }

                            override fun data(): Int {
                                return 0
                            }
                        },
                        object : ExpandItem<Int>() {
                            override fun showTitle(): String {
                                return StringDecoder.decode("")
                            }

                            override fun data(): Int {
                                return 1
                            }
                        },
                        object : ExpandItem<Int>() {
                            override fun showTitle(): String {
                                return StringDecoder.decode("")
                            }

                            override fun data(): Int {
                                return 2
                            }
                        }
                )
            }
        })
    }

    private fun changeDeviceId(activity: Activity): DebugModelItem<*> {
        // Read once when the item is built, so the edit field starts with the id from build time,
        // not from when it is opened.
        val deviceId = DeviceIdHelper.getDeviceId(activity)
        return DebugModelItemEditFac.createJumpItem(object : DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit(deviceId,
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")) {
            override fun onChangeValue(context: Context, value: String): Boolean {
                // The entered text is saved as the value exactly as typed, after the same
                // normalising as every other caller.
                InformationEdit.writeInformationFile(value)
                InfoRefresher.refresh()
                ToastUtils3.makeToast(activity, StringDecoder.decode(""), Toast.LENGTH_SHORT).show()
                return false
            }
        })
    }

    private fun changeApkChannel(activity: Activity): DebugModelItem<*> {
        return DebugModelItemEditFac().createEditItem(object : DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit {
            override fun editDialogTitleShow(): String {
                return StringDecoder.decode("")
            }

            override fun showTitle(): String {
                return StringDecoder.decode("")
            }

            override fun defaultValue(): String {
                // Read on each call, so the field shows the channel currently stored.
                return ChannelUtils.getChannel(activity)
            }

            override fun rightButtonShow(): String {
                return StringDecoder.decode("")
            }

            override fun onChangeValue(context: Context, value: String): Boolean {
                // Empty input stores nothing and returns false. Input equal to the decoded marker
                // is stored as an empty channel, and any other text is stored as typed.
                if (!TextUtils.isEmpty(value)) {
                    AppInfoStore.setChannel(context, if (StringDecoder.decode("") == value) "" else value)
                    ToastUtils3.showShortToast(context, StringDecoder.decode(""))
                    return true
                }
                return false
            }
        })
    }

    /**
     * 将当前 prdid 对应的值写入文件：先移除包含该 prdid 的旧行，再追加新的一行
     */
    private fun writeInformationFile(value: String?) {
        var bvalue = value
        // Null, empty and the decoded marker all become "", so the saved line ends right after the
        // prdid and separator.
        if (TextUtils.isEmpty(value) || StringDecoder.decode("") == value) {
            bvalue = ""
        }
        // The file lives at a fixed relative path under the external storage root.
        val path = Environment.getExternalStorageDirectory().path +
                StringDecoder.decode("")

        val file = File(path)
        // Creates the parent folders and an empty file on first use, so the read below has a file
        // to open.
        if (!file.exists()) {
            file.parentFile.mkdirs()
            try {
                file.createNewFile()
            } catch (e: IOException) {
            }
        }
        val stringBuffer = StringBuffer()
        try {
            // Keeps every line that does not contain the prdid (case-sensitive) and adds a newline
            // after each. For example, with prdid P, the file "A=1\nP=x" leaves "A=1\n" in the
            // buffer. An empty prdid matches every line, so all lines are dropped.
            BufferedReader(FileReader(file)).use { br ->
                br.forEachLine {
                    val prdid = SceneAdSdk.getPrdid()
                    if (!it.contains(prdid, false)) {
                        stringBuffer.append(it)
                        stringBuffer.append("\n")
                    }
                }
            }
        } catch (e: Exception) {
        }

        // Adds the new line with no trailing newline. From "A=1\n" this gives "A=1\nP" + separator
        // + value, so the prdid appears on exactly one line.
        val appendStr = stringBuffer.append(SceneAdSdk.getPrdid() + StringDecoder.decode("") + bvalue)
        try {
            // Append mode is false, so the file is truncated and replaced by the buffer contents.
            BufferedWriter(FileWriter(file, false)).use { bw ->
                bw.write(appendStr.toString())
                bw.flush()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Items appear in the order they are appended: the choice, then the device id, then the
     * channel.
     */
    fun buildDebugModel(activity: Activity): DebugModel {
        val defaultChange = DebugModel.newDebugModel(activity,
                StringDecoder.decode(""))
                .appendItem(changeTailNumber(activity))
                .appendItem(changeDeviceId(activity))
                .appendItem(changeApkChannel(activity))
        return defaultChange
    }
}
