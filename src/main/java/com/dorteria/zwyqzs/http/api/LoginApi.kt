/*
 * Phone-and-code login or registration call to "/users/loginOrReg"; loginRequest sets every field
 * and returns this same instance, and LoginBean holds the reply.
 */
package com.dorteria.zwyqzs.http.api

import com.hjq.http.config.IRequestApi

/**
 * Description :  登录Api
 */
class LoginApi : IRequestApi {
    var code: String = ""
    var channel: String = ""
    var phone: String = ""
    var qywxId: String = ""

    override fun getApi(): String  =  "/users/loginOrReg"

    fun loginRequest( phone: String, channel: String, code: String, qywxId: String) : LoginApi{
        this.code = code
        this.channel = channel
        this.phone = phone
        this.qywxId = qywxId
        return this
    }
    class LoginBean{
        var token:String = ""
        var phone:String = ""
        var linkUrl = ""
        /**
         * Nullable, unlike the other reply fields, so an absent value stays null.
         */
        var register:String? = null
    }

}
