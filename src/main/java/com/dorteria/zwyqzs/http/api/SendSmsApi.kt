/*
 * Asks "/users/sendCode" to send a verification code; sendSms sets phone and channel on this
 * instance and returns it for chaining.
 */
package com.dorteria.zwyqzs.http.api

import com.hjq.http.config.IRequestApi

/**
 * Description :  验证码 Api
 */
class SendSmsApi : IRequestApi {
    var channel: String = ""
    var phone: String = ""

    override fun getApi(): String  =  "/users/sendCode"

    fun sendSms(phone: String, channel: String) : SendSmsApi{
        this.channel = channel
        this.phone = phone
        return this
    }

}
