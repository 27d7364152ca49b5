/*
 * One-tap login call to "/users/oneLogin" that sends a token instead of an SMS code;
 * LoginOneRequest sets all five fields on this instance and returns it, and LoginOne holds the
 * reply.
 */
package com.dorteria.zwyqzs.http.api

import com.hjq.http.config.IRequestApi

class LoginOneApi : IRequestApi {
    var token: String = ""
    var channel: String = ""
    var packageId: String = ""
    var qywxId: String = ""
    var oaid: String = ""

    override fun getApi(): String =  "/users/oneLogin"

    /**
     * Each call replaces every field, so reusing one instance keeps nothing from an earlier call.
     */
    fun LoginOneRequest( token: String, channel: String, packageId: String, qywxId: String, oaid: String) : LoginOneApi{
        this.token = token
        this.channel = channel
        this.packageId = packageId
        this.qywxId = qywxId
        this.oaid = oaid
        return this
    }
    class LoginOne{
        /** 登录后得到的token，作为后续访问的凭证 */
        var token:String = ""
        /** 是否是注册用户 */
        var register:Int = 0
        /** 用户的手机号 */
        var phone:String = ""
        /** H5链接 */
        var linkUrl:String = ""
    }

}
