/*
 * Holds what NetManager.request needs for one call: path, request type, optional params, host,
 * callback choice and the caller's response. Values are gathered on a Builder, usually through
 * create with a configuration lambda, and copied into the request by build. With both constructors
 * private, a Builder is the only way to make a request. The host default is read when each Builder
 * is created.
 */
package com.obraren.business.net

import com.obraren.app.StringCipher
import com.obraren.tool.network.UserInfoManager
import com.obraren.tool.network.response.IResponse
import com.obraren.toolutil.SwitchFlag

class NetRequest<T : Any?> private constructor(
    val url: String,
    val requestType: Int,
    val params: Map<String, Any?>?,
    var host: String,
    var bodyNeedData: Boolean,
    val response: IResponse<T?>
) {
    private constructor(builder: Builder<T>) : this(
        builder.url,
        builder.requestType,
        builder.params,
        builder.host,
        builder.bodyNeedData,
        builder.response
    )

    class Builder<T> {
        // build reads this field, so calling build without withResponse throws
        // UninitializedPropertyAccessException.
        lateinit var response: IResponse<T?>
        var params: Map<String, Any?>? = null
        var url: String = ""
        // 1 means GET in NetManager.request.
        var requestType: Int = 1
        // Evaluated once per Builder, so a later change to SwitchFlag only affects builders made
        // after it.
        var host: String = UserInfoManager.getHost(SwitchFlag.isEnabled())
        var bodyNeedData = false

        fun withResponse(response: IResponse<T?>): Builder<T> {
            this.response = response
            return this
        }

        fun withUrl(url: String): Builder<T> {
            this.url = url
            return this
        }

        fun withParams(params: Map<String, Any?>): Builder<T> {
            this.params = params
            return this
        }

        fun withRequestType(requestType: Int): Builder<T> {
            this.requestType = requestType
            return this
        }

        fun withHost(host: String): Builder<T> {
            this.host = host
            return this
        }

        fun withBodyNeedData(bodyNeedData: Boolean): Builder<T> {
            this.bodyNeedData = bodyNeedData
            return this
        }

        // Copies the current field values. Reassigning Builder fields afterwards does not change
        // the built request.
        fun build(): NetRequest<T> {
            return NetRequest(this)
        }
    }

    /**
     * bodyNeedData is left out of this text.
     */
    override fun toString(): String {
        return StringCipher.encrypt("") + url +
                StringCipher.encrypt("") + requestType +
                StringCipher.encrypt("") + params +
                StringCipher.encrypt("") + host +
                StringCipher.encrypt("") + response +
                ")"
    }

    companion object {
        /**
         * Applies block to a fresh Builder, then builds. For example, create<User> { withUrl("a");
         * withResponse(cb) }. The block must set the response.
         */
        fun <T> create(block: Builder<T>.() -> Unit): NetRequest<T> {
            return Builder<T>().apply(block).build()
        }
    }
}
