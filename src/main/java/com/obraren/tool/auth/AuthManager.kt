package com.obraren.tool.auth

/**
 * 登录授权：按结果码回调，0 成功，-2 取消，其余失败。
 * 本构建没有接入授权服务，登录一律以失败码 -1 回调，不会报告已登录。
 */
object AuthManager {

    class Result(val code: Int)

    fun login(scene: String, callback: (Result) -> Unit) {
        callback(Result(-1))
    }
}
