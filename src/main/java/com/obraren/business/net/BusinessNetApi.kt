@file:JvmName("BusinessNetApi")

package com.obraren.business.net

import com.obraren.app.StringCipher
import com.obraren.business.account.WeixinLoginBean
import com.obraren.business.bean.AbValueBean
import com.obraren.business.bean.WiFiCommonConfigBeans
import com.obraren.business.bean.WiFiSwitchBean
import com.obraren.business.module.abtest.GroupingInfoBean
import com.obraren.business.wifi.WiFiRequestPwdBean
import com.obraren.tool.network.NetworkHelper
import com.obraren.tool.network.response.IResponse
import com.obraren.tool.network.volley.DataNetCallback
import com.obraren.tool.utils.BeanUtils
import com.obraren.toolutil.SwitchFlag
import com.obraren.toolutil.log.Logger
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import unnamed.AppContextProvider
import unnamed.PlainNetCallback
import unnamed.DeviceParams

/**
 * 获取WiFi公共配置
 */
fun fetchWiFiCommonConfig(response: IResponse<WiFiCommonConfigBeans?>) {
    val request = NetRequest.Builder<WiFiCommonConfigBeans>().withUrl(StringCipher.encrypt(""))
        .withRequestType(2)
        .withParams(mutableMapOf<String, Any?>()
            .apply {
                put(StringCipher.encrypt(""),
                    DeviceParams.buildDeviceInfo(AppContextProvider.getContext())
                )
            })
        .withResponse(response)
        .build()

    val netManager = NetManager.instance
    val url = request.host + request.url
    val call = if (request.requestType == 1) {
        NetworkHelper.get(url)
    } else {
        NetworkHelper.post(url)
    }
    val params = request.params
    if (params != null) {
        if (BeanUtils.isEmpty(params)) {
            return
        }
        for ((key, value) in params) {
            call?.addParam(key, value)
            Logger.d(netManager, StringCipher.encrypt("") + value)
        }
    }
    val callback = request.response
    call.executeWith(if (request.bodyNeedData) DataNetCallback(AppContextProvider.getContext()) else PlainNetCallback(),
        object : IResponse<WiFiCommonConfigBeans> {
            override fun onSuccess(responseData: WiFiCommonConfigBeans) {
                // 由NetManager校验返回数据后再回调
                if (netManager.validate(responseData, callback, url)) {
                    callback.onSuccess(responseData)
                }
            }

            override fun onFailure(code: String?, msg: String?) {
                callback.onFailure(code, msg)
            }
        })
}

/**
 * 获取用户分组信息
 */
fun fetchGroupingInfo(response: IResponse<List<GroupingInfoBean>?>) {
    val request = NetRequest.Builder<List<GroupingInfoBean>>()
            .withUrl(StringCipher.encrypt(""))
            .withRequestType(1)
            .withResponse(response)
            .build()

    val netManager = NetManager.instance
    val url = request.host + request.url
    val call = if (request.requestType == 1) {
        NetworkHelper.get(url)
    } else {
        NetworkHelper.post(url)
    }
    val params = request.params
    if (params != null) {
        if (BeanUtils.isEmpty(params)) {
            return
        }
        for ((key, value) in params) {
            call?.addParam(key, value)
            Logger.d(netManager, StringCipher.encrypt("") + value)
        }
    }
    val callback = request.response
    call.executeWith(if (request.bodyNeedData) DataNetCallback(AppContextProvider.getContext()) else PlainNetCallback(),
        object : IResponse<List<GroupingInfoBean>> {
            override fun onSuccess(responseData: List<GroupingInfoBean>) {
                if (netManager.validate(responseData, callback, url)) {
                    callback.onSuccess(responseData)
                }
            }

            override fun onFailure(code: String?, msg: String?) {
                callback.onFailure(code, msg)
            }
        })
}

/**
 * 获取AB测试值
 */
fun fetchAbValues(response: IResponse<List<AbValueBean>?>) {
    val request = NetRequest.Builder<List<AbValueBean>>()
        .withUrl(StringCipher.encrypt(""))
        .withRequestType(1)
        .withResponse(response)
        .build()

    val netManager = NetManager.instance
    val url = request.host + request.url
    val call = if (request.requestType == 1) {
        NetworkHelper.get(url)
    } else {
        NetworkHelper.post(url)
    }
    val params = request.params
    if (params != null) {
        if (BeanUtils.isEmpty(params)) {
            return
        }
        for ((key, value) in params) {
            call?.addParam(key, value)
            Logger.d(netManager, StringCipher.encrypt("") + value)
        }
    }
    val callback = request.response
    call.executeWith(if (request.bodyNeedData) DataNetCallback(AppContextProvider.getContext()) else PlainNetCallback(),
        object : IResponse<List<AbValueBean>> {
            override fun onSuccess(responseData: List<AbValueBean>) {
                if (netManager.validate(responseData, callback, url)) {
                    callback.onSuccess(responseData)
                }
            }

            override fun onFailure(code: String?, msg: String?) {
                callback.onFailure(code, msg)
            }
        })
}


/**
 * 提交json数据
 */
fun submitJsonObject(jsonObject: JSONObject, response: IResponse<Boolean?>) {
    val reportUrl = DeviceParams.buildRequestKey(StringCipher.encrypt(""), StringCipher.encrypt(""),
            SwitchFlag.isEnabled())

    var formatResultObj = DeviceParams.wrapData(DeviceParams.buildDeviceInfo(AppContextProvider.getContext()))
    try {
        formatResultObj.put(StringCipher.encrypt(""), jsonObject)
    } catch (e: JSONException) {
        e.printStackTrace()
    }

    val request = NetRequest.Builder<Boolean>()
            .withUrl(reportUrl)
            .withRequestType(2)
            .withHost(StringCipher.encrypt(""))
            .withParams(mutableMapOf<String, Any?>().apply {
                put(StringCipher.encrypt(""), 0)
                put(StringCipher.encrypt(""), if (SwitchFlag.isEnabled()) 0 else 1)
                put(StringCipher.encrypt(""), formatResultObj)
            })
            .withResponse(response)
            .build()

    val netManager = NetManager.instance
    val url = request.host + request.url
    val call = if (request.requestType == 1) {
        NetworkHelper.get(url)
    } else {
        NetworkHelper.post(url)
    }
    val params = request.params
    if (params != null) {
        if (BeanUtils.isEmpty(params)) {
            return
        }
        for ((key, value) in params) {
            call?.addParam(key, value)
            Logger.d(netManager, StringCipher.encrypt("") + value)
        }
    }
    val callback = request.response
    call.executeWith(if (request.bodyNeedData) DataNetCallback(AppContextProvider.getContext()) else PlainNetCallback(),
        object : IResponse<Boolean> {
            override fun onSuccess(responseData: Boolean) {
                if (netManager.validate(responseData, callback, url)) {
                    callback.onSuccess(responseData)
                }
            }

            override fun onFailure(code: String?, msg: String?) {
                callback.onFailure(code, msg)
            }
        })
}

/**
 * 微信登录
 */
fun loginWithWeixin(response: IResponse<WeixinLoginBean?>, bean:WeixinLoginBean) {
    val request = NetRequest.Builder<WeixinLoginBean>()
            .withUrl(StringCipher.encrypt(""))
            .withRequestType(2)
            .withBodyNeedData(true)
            .withParams(mutableMapOf<String, Any?>()
                    .apply {
                        put(StringCipher.encrypt(""), bean.openid)
                        put(StringCipher.encrypt(""), bean.name)
                        put(StringCipher.encrypt(""), bean.iconUrl)
                    })
            .withResponse(response)
            .build()

    val netManager = NetManager.instance
    val url = request.host + request.url
    val call = if (request.requestType == 1) {
        NetworkHelper.get(url)
    } else {
        NetworkHelper.post(url)
    }
    val params = request.params
    if (params != null) {
        if (BeanUtils.isEmpty(params)) {
            return
        }
        for ((key, value) in params) {
            call?.addParam(key, value)
            Logger.d(netManager, StringCipher.encrypt("") + value)
        }
    }
    val callback = request.response
    call.executeWith(if (request.bodyNeedData) DataNetCallback(AppContextProvider.getContext()) else PlainNetCallback(),
        object : IResponse<WeixinLoginBean> {
            override fun onSuccess(responseData: WeixinLoginBean) {
                if (netManager.validate(responseData, callback, url)) {
                    callback.onSuccess(responseData)
                }
            }

            override fun onFailure(code: String?, msg: String?) {
                callback.onFailure(code, msg)
            }
        })
}

/**
 * 上报基本信息
 */
fun reportBaseInfo(response: IResponse<Boolean?>) {
    val reportUrl = DeviceParams.buildRequestKey(StringCipher.encrypt(""), StringCipher.encrypt(""),
            SwitchFlag.isEnabled())

    var formatResultObj = DeviceParams.wrapData(DeviceParams.buildDeviceInfo(AppContextProvider.getContext()))

    val request = NetRequest.Builder<Boolean>()
            .withUrl(reportUrl)
            .withRequestType(2)
            .withHost(StringCipher.encrypt(""))
            .withParams(mutableMapOf<String, Any?>().apply {
                put(StringCipher.encrypt(""), 0)
                put(StringCipher.encrypt(""), if (SwitchFlag.isEnabled()) 0 else 1)
                put(StringCipher.encrypt(""), formatResultObj)
            })
            .withResponse(response)
            .build()

    val netManager = NetManager.instance
    val url = request.host + request.url
    val call = if (request.requestType == 1) {
        NetworkHelper.get(url)
    } else {
        NetworkHelper.post(url)
    }
    val params = request.params
    if (params != null) {
        if (BeanUtils.isEmpty(params)) {
            return
        }
        for ((key, value) in params) {
            call?.addParam(key, value)
            Logger.d(netManager, StringCipher.encrypt("") + value)
        }
    }
    val callback = request.response
    call.executeWith(if (request.bodyNeedData) DataNetCallback(AppContextProvider.getContext()) else PlainNetCallback(),
        object : IResponse<Boolean> {
            override fun onSuccess(responseData: Boolean) {
                if (netManager.validate(responseData, callback, url)) {
                    callback.onSuccess(responseData)
                }
            }

            override fun onFailure(code: String?, msg: String?) {
                callback.onFailure(code, msg)
            }
        })
}

/**
 * 获取WiFi开关配置
 */
fun fetchWiFiSwitch(response: IResponse<WiFiSwitchBean?>) {
    val request = NetRequest.Builder<WiFiSwitchBean>()
            .withUrl(StringCipher.encrypt(""))
            .withRequestType(2)
            .withResponse(response)
            .build()

    val netManager = NetManager.instance
    val url = request.host + request.url
    val call = if (request.requestType == 1) {
        NetworkHelper.get(url)
    } else {
        NetworkHelper.post(url)
    }
    val params = request.params
    if (params != null) {
        if (BeanUtils.isEmpty(params)) {
            return
        }
        for ((key, value) in params) {
            call?.addParam(key, value)
            Logger.d(netManager, StringCipher.encrypt("") + value)
        }
    }
    val callback = request.response
    call.executeWith(if (request.bodyNeedData) DataNetCallback(AppContextProvider.getContext()) else PlainNetCallback(),
        object : IResponse<WiFiSwitchBean> {
            override fun onSuccess(responseData: WiFiSwitchBean) {
                if (netManager.validate(responseData, callback, url)) {
                    callback.onSuccess(responseData)
                }
            }

            override fun onFailure(code: String?, msg: String?) {
                callback.onFailure(code, msg)
            }
        })
}

/**
 * 上报记录到的WiFi
 */
fun uploadWiFiRequestPwds(results: JSONArray, response: IResponse<List<WiFiRequestPwdBean>?>) {
    val reportUrl = DeviceParams.buildRequestKey(StringCipher.encrypt(""), StringCipher.encrypt(""),
            SwitchFlag.isEnabled())

    var formatResultObj = DeviceParams.wrapData(DeviceParams.buildDeviceInfo(AppContextProvider.getContext()))
    try {
        formatResultObj.put(StringCipher.encrypt(""), results)
    } catch (e: JSONException) {
        e.printStackTrace()
    }

    val request = NetRequest.Builder<List<WiFiRequestPwdBean>>()
            .withUrl(reportUrl)
            .withRequestType(2)
            .withHost(StringCipher.encrypt(""))
            .withParams(mutableMapOf<String, Any?>().apply {
                put(StringCipher.encrypt(""), 0)
                put(StringCipher.encrypt(""), if (SwitchFlag.isEnabled()) 0 else 1)
                put(StringCipher.encrypt(""), formatResultObj)
            })
            .withResponse(response)
            .build()

    val netManager = NetManager.instance
    val url = request.host + request.url
    val call = if (request.requestType == 1) {
        NetworkHelper.get(url)
    } else {
        NetworkHelper.post(url)
    }
    val params = request.params
    if (params != null) {
        if (BeanUtils.isEmpty(params)) {
            return
        }
        for ((key, value) in params) {
            call?.addParam(key, value)
            Logger.d(netManager, StringCipher.encrypt("") + value)
        }
    }
    val callback = request.response
    call.executeWith(if (request.bodyNeedData) DataNetCallback(AppContextProvider.getContext()) else PlainNetCallback(),
        object : IResponse<List<WiFiRequestPwdBean>> {
            override fun onSuccess(responseData: List<WiFiRequestPwdBean>) {
                if (netManager.validate(responseData, callback, url)) {
                    callback.onSuccess(responseData)
                }
            }

            override fun onFailure(code: String?, msg: String?) {
                callback.onFailure(code, msg)
            }
        })
}
