/*
 * Runs an Alipay account-authorization flow from the current top activity and passes the returned
 * auth code to a server endpoint. Every string constant comes from StringCipher. Each path ends in
 * one AuthResult to the caller: 0 when the server accepts the code, -1 when Alipay is missing or
 * status 4001 arrives with no result, and -2 otherwise.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.alipay.sdk.app.OpenAuthTask
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.obraren.app.StringCipher
import com.obraren.tool.auth.AuthResult
import com.obraren.tool.network.NetworkHelper
import com.obraren.tool.network.UserInfoManager
import com.obraren.tool.network.response.IResponse
import com.obraren.tool.utils.AppLogger

/**
 * 支付宝授权登录助手类
 */
object AlipayAuthHelper {
    /**
     * Compared against a field of the Alipay result bundle, and the outcome is only logged, never
     * used to decide success.
     */
    private val successCode = StringCipher.encrypt("")

  /**
   * 判断客户端是否安装支付宝
   *
   * @return true 表示安装，false 表示未安装
   */
    fun isAlipayInstalled(context: Context): Boolean {
        // Installation is detected by whether any activity resolves an intent built from a
        // ciphered action and URI, not by looking up a package name.
        val uri = Uri.parse(StringCipher.encrypt(""))
        val intent = Intent(StringCipher.encrypt(""), uri)
        val componentName = intent.resolveActivity(context.packageManager)
        return componentName != null
    }

    /**
     * The callback receives exactly one AuthResult per call on each path shown here, either
     * straight away or from the Alipay or network callback.
     */
    fun authAccount(
            authParams: String = StringCipher.encrypt(""),
            callback: ResultCallback2<in AuthResult, Void>
    ) {
        val app = Utils.getApp()
        // Without Alipay, the user sees a toast and the caller gets -1 before any task is created.
        if (!isAlipayInstalled(app)) {
            ToastUtils.showShort(StringCipher.encrypt(""), *arrayOf<Any>())
            callback.invoke(AuthResult(-1))
            return
        }

        // ActivityUtils.getTopActivity() supplies the activity the auth task runs from.
        val task = OpenAuthTask(ActivityUtils.getTopActivity())
        // The first argument to execute is the app's package name followed by a ciphered suffix.
        val bundle = Utils.getApp().packageName + StringCipher.encrypt("")
        val extInfo = HashMap<String, String>()
        // authParams is wrapped between two ciphered pieces and stored under a single ciphered
        // key.
        extInfo[StringCipher.encrypt("")] = StringCipher.encrypt("") + authParams +
                StringCipher.encrypt("")
        task.execute(
                bundle,
                OpenAuthTask.BizType.AccountAuth,
                extInfo,
                {
                    status, resultCode, result ->
                    if (result == null) {
                        // Status 4001 with a null result is treated like a missing client (toast,
                        // -1). Any other null result gives -2.
                        if (status == 4001) {
                            ToastUtils.showShort(StringCipher.encrypt(""), *arrayOf<Any>())
                            callback.invoke(AuthResult(-1))
                        } else {
                            callback.invoke(AuthResult(-2))
                        }
                        return@execute
                    }

                    // A missing auth code becomes an empty string, so the check below sends it to
                    // -2 instead of the server.
                    val authCode = result.getString(StringCipher.encrypt("")) ?: ""

                    val result2 = result.getString(StringCipher.encrypt(""))
                    val equals = result2 == successCode

                    AppLogger.log(
                            AppProvider.get(),
                            StringCipher.encrypt("") + status +
                                    StringCipher.encrypt("") + resultCode +
                                    StringCipher.encrypt("") + authCode +
                                    StringCipher.encrypt("") + equals
                    )

                    // Only status 9000 together with a non-empty auth code reaches the network
                    // call. For example, status 9000 with an empty code yields -2.
                    if (status == 9000) {
                        // 支付宝授权成功，把授权码传给平台
                        if (authCode.isNotEmpty()) {
                            // The endpoint comes from UserInfoManager.getApi with a ciphered key,
                            // and the auth code is sent as the body of the post.
                            NetworkHelper.create(
                                            UserInfoManager
                                                    .getApi(StringCipher.encrypt(""))
                                    )
                                    .post(StringCipher.encrypt(""), authCode)
                                    .enqueue(
                                            object : IResponse<Any> {
                                                // The response data is ignored. Any success counts
                                                // as an accepted auth code.
                                                override fun onSuccess(data: Any?) {
                                                    callback.invoke(AuthResult(0))
                                                }

                                                // The server's failure code and message are dropped,
                                                // so the caller cannot tell a server rejection from
                                                // an Alipay failure.
                                                override fun onFailure(code: String?, msg: String?) {
                                                    callback.invoke(AuthResult(-2))
                                                }
                                            }
                                    )
                        } else {
                            callback.invoke(AuthResult(-2))
                        }
                    } else {
                        callback.invoke(AuthResult(-2))
                    }
                },
                true
        )
    }
}
