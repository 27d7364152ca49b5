package com.dorteria.zwyqzs.http.api

import com.hjq.http.config.IRequestApi

/**
 * Ends the session of the token sent in the request header.
 */
class LoginOutApi : IRequestApi {
    override fun getApi(): String = "/users/logout"

    fun loginOutRequest(): LoginOutApi {
        return this
    }

    class LoginOutBean {
        var phone: String = ""
    }
}
