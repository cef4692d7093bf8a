/*
 * Builds a debug page with two pickers, one for the API server host and one for the H5 host. Each
 * picker offers the first and second hosts held by ServerBucket and labels its current value by
 * matching ServerHosts' active host against them. Picking a different host stores it through
 * ServerSwitcher, calls HostChangeUtils.onHostChanged() and shows a short toast. Both pickers
 * capture the Activity given to createDebugModel and use it for the switch and the toast.
 */
package com.obraren.tool.tooldebug.debug

import android.app.Activity
import android.content.Context
import android.widget.Toast

import com.obraren.app.StringDecoder
import com.obraren.debugtools.model.DebugModel
import com.obraren.debugtools.model.subitem.DebugModelItem
import com.obraren.debugtools.model.subitem.DebugModelItemChangeFac
import com.obraren.debugtools.model.subitem.ExpandItem
import com.obraren.tool.bucket.ServerBucket
import com.obraren.tool.network.ServerHosts
import com.obraren.tool.utils.EnvUtils
import com.obraren.tool.utils.HostChangeUtils

import unnamed.ServerSwitcher
import unnamed.ToastUtils3

/**
 * 切换服务器
 */
object ChangeServer {

    /**
     * Creates the H5 host picker; the anonymous ISettingChange passed to
     * DebugModelItemChangeFac.create supplies the page title, row title, options, current-value
     * text and selection handler.
     */
    private fun createSwitchH5ServerItem(activity: Activity): DebugModelItem<*> {
        return DebugModelItemChangeFac<String>()
                .create(object : DebugModelItemChangeFac.DebugModelItemChange.ISettingChange<String> {
                    override fun changePageTitle(): String {
                        return StringDecoder.decode("")
                    }

                    override fun showTitle(): String {
                        return StringDecoder.decode("")
                    }

                    // Offers exactly two options, in order first then second. Each data() call
                    // reads ServerBucket again, so an option yields the bucket's host at the
                    // moment it is asked, not at creation.
                    override fun defaultValue(): List<ExpandItem<String>> {
                        return listOf(
                                object : ExpandItem<String>() {
                                    override fun showTitle(): String {
                                        return StringDecoder.decode("")
                                    }

                                    override fun data(): String? {
                                        return ServerBucket.getInstance().getFirstH5Host()
                                    }
                                },
                                object : ExpandItem<String>() {
                                    override fun showTitle(): String {
                                        return StringDecoder.decode("")
                                    }

                                    override fun data(): String? {
                                        return ServerBucket.getInstance().getSecondH5Host()
                                    }
                                }
                        )
                    }

                    // The current-value text is an optional label, a newline, then the active
                    // host. If the active host equals the first bucket host, the first label is
                    // used; else if it equals the second, the second label is used. For example,
                    // if neither matches, the result is just a newline followed by the host.
                    override fun defaultChange(): String {
                        val builder = StringBuilder()
                        val link = ServerHosts.getH5Host(EnvUtils.isDebug())
                        if (ServerBucket.getInstance().getFirstH5Host() == link) {
                            builder.append(StringDecoder.decode(""))
                        } else if (ServerBucket.getInstance().getSecondH5Host() == link) {
                            builder.append(StringDecoder.decode(""))
                        }
                        builder.append("\n").append(link)
                        return builder.toString()
                    }

                    override fun onChangeValue(context: Context, value: ExpandItem<String>) {
                        val link = value.data()
                        // Returns before switching when the chosen host equals the host
                        // ServerHosts reports for argument true. ServerSwitcher, onHostChanged and
                        // the toast then do not run.
                        if (ServerHosts.getH5Host(true) == link) return
                        // The switcher is given the captured activity, not the context passed to
                        // this handler.
                        ServerSwitcher.setH5Host(activity, link)
                        HostChangeUtils.onHostChanged()

                        ToastUtils3.makeToast(activity, StringDecoder.decode(""), Toast.LENGTH_SHORT).show()
                    }

                })
    }

    /**
     * Creates the API host picker, built the same way as the H5 picker but reading the API hosts
     * from ServerBucket and ServerHosts.
     */
    private fun createSwitchServerItem(activity: Activity): DebugModelItem<*> {
        return DebugModelItemChangeFac<String>()
                .create(object : DebugModelItemChangeFac.DebugModelItemChange.ISettingChange<String> {
                    override fun changePageTitle(): String {
                        return StringDecoder.decode("")
                    }

                    override fun showTitle(): String {
                        return StringDecoder.decode("")
                    }

                    override fun defaultValue(): List<ExpandItem<String>> {
                        return listOf(
                                object : ExpandItem<String>() {
                                    override fun showTitle(): String {
                                        return StringDecoder.decode("")
                                    }

                                    override fun data(): String? {
                                        return ServerBucket.getInstance().getFirstApiHost()
                                    }
                                },
                                object : ExpandItem<String>() {
                                    override fun showTitle(): String {
                                        return StringDecoder.decode("")
                                    }

                                    override fun data(): String? {
                                        return ServerBucket.getInstance().getSecondApiHost()
                                    }
                                }
                        )
                    }

                    // Applies the same matching as the H5 picker to the active API host: first
                    // label, otherwise second label, otherwise no label, always followed by a
                    // newline and the host.
                    override fun defaultChange(): String {
                        val builder = StringBuilder()
                        val link = ServerHosts.getApiHost(EnvUtils.isDebug())
                        if (ServerBucket.getInstance().getFirstApiHost() == link) {
                            builder.append(StringDecoder.decode(""))
                        } else if (ServerBucket.getInstance().getSecondApiHost() == link) {
                            builder.append(StringDecoder.decode(""))
                        }
                        builder.append("\n").append(link)
                        return builder.toString()
                    }

                    override fun onChangeValue(context: Context, value: ExpandItem<String>) {
                        val link = value.data()
                        // Returns without switching when the chosen host matches the API host
                        // ServerHosts reports for argument true. No callback or toast follows.
                        if (ServerHosts.getApiHost(true) == link) return
                        ServerSwitcher.setApiHost(activity, link)
                        // Called only after ServerSwitcher has stored the new host.
                        HostChangeUtils.onHostChanged()

                        ToastUtils3.makeToast(activity, StringDecoder.decode(""), Toast.LENGTH_SHORT).show()
                    }

                })
    }

    /**
     * Appends the API picker before the H5 picker; appendItem is chained on the model that
     * newDebugModel returns.
     */
    fun createDebugModel(activity: Activity): DebugModel {
        return DebugModel.newDebugModel(activity, StringDecoder.decode(""))
                .appendItem(createSwitchServerItem(activity))
                .appendItem(createSwitchH5ServerItem(activity))
    }

}
