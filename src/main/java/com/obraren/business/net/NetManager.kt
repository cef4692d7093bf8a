/*
 * Sends HTTP requests through NetworkHelper and passes their results to the caller's IResponse,
 * stopping null or empty successes on the way. request joins host and path, picks GET or POST,
 * adds any params, chooses a callback type and runs the builder. Both request and execute wrap the
 * caller's response. Failures pass straight through, while successes first go through validate,
 * which turns an empty result into a failure. One shared instance is created lazily.
 */
package com.obraren.business.net

import com.obraren.app.StringCipher
import com.obraren.tool.network.NetworkHelper
import com.obraren.tool.network.core.NetCallback
import com.obraren.tool.network.response.IResponse
import com.obraren.tool.network.volley.DataNetCallback
import com.obraren.tool.utils.AppLogger
import com.obraren.tool.utils.BeanUtils
import com.obraren.toolutil.log.Logger
import kotlin.LazyThreadSafetyMode
import unnamed.AppContextProvider
import unnamed.PlainNetCallback
import unnamed.RequestBuilder2

class NetManager private constructor() {
    /**
     * Runs an already built request. useCache true selects DataNetCallback with the app context,
     * and false selects PlainNetCallback.
     */
    inline fun <reified T> execute(
        requestBuilder: RequestBuilder2,
        response: IResponse<T?>,
        url: String,
        useCache: Boolean
    ) {
        val callback: NetCallback = if (useCache) {
            DataNetCallback(AppContextProvider.getContext())
        } else {
            PlainNetCallback()
        }
        requestBuilder.executeWith(callback,
            object : IResponse<T?> {
                override fun onFailure(code: String?, msg: String?) {
                    response.onFailure(code, msg)
                }

                override fun onSuccess(responseData: T?) {
                    // validate calls onFailure itself before returning false, so each result
                    // reaches only one of onSuccess or onFailure.
                    if (validate(responseData, response, url)) {
                        response.onSuccess(responseData)
                    }
                }
            })
    }

    inline fun <reified T> request(netRequest: NetRequest<T>) {
        // Host and path are joined with no separator, so host "h/" and url "a/b" give "h/a/b". The
        // slash must come from one of them.
        val url =  "${netRequest.host}${netRequest.url}"
        // requestType 1, the Builder default, means GET. Any other value means POST.
        val requestBuilder = if (netRequest.requestType == 1) {
            NetworkHelper.get(url)
        } else {
            NetworkHelper.post(url)
        }
        val params = netRequest.params
        // Null params sends the request with no params. A non-empty map adds each entry as a
        // param.
        if (params != null) {
            // params rejected by BeanUtils: the request is not sent, the response fails
            if (BeanUtils.isEmpty(params)) {
                netRequest.response.onFailure("-1", "empty params")
                return
            }
            params.forEach { (key, value) ->
                requestBuilder?.addParam(key, value)
                Logger.log(this, StringCipher.encrypt("") + value)
            }
        }
        val response = netRequest.response
        // bodyNeedData plays the role that useCache plays in execute.
        val netCallBack =
            if (netRequest.bodyNeedData) DataNetCallback(AppContextProvider.getContext()) else PlainNetCallback()
        requestBuilder!!.executeWith(netCallBack,
            object : IResponse<T?> {
                override fun onFailure(code: String?, msg: String?) {
                    response.onFailure(code, msg)
                }

                override fun onSuccess(responseData: T?) {
                    if (validate(responseData, response, url)) {
                        response.onSuccess(responseData)
                    }
                }
            }
        )
    }

    /**
     * Reports a failure for a null or empty result and returns whether the result can be delivered.
     */
    fun <T> validate(o: T?, response: IResponse<T?>, url: String): Boolean {
        // Lists are judged only by BeanUtils emptiness. Any other value fails when it is null or
        // when BeanUtils calls it empty.
        if (o is MutableList<*>) {
            if (BeanUtils.isEmpty(o)) {
                AppLogger.log(url + StringCipher.encrypt(""))
                response.onFailure(StringCipher.encrypt(""), StringCipher.encrypt(""))
                return false
            }
        } else if (o == null || BeanUtils.isEmpty(o)) {
            AppLogger.log(url + StringCipher.encrypt(""))
            response.onFailure(StringCipher.encrypt(""), StringCipher.encrypt(""))
            return false
        }
        return true
    }

    companion object {
        /**
         * SYNCHRONIZED makes concurrent first accesses share one instance.
         */
        val instance: NetManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            NetManager()
        }
    }
}
