/*
 * Request for /users/claimStatus; WuliuRequest stores the token and returns the object, and WuLiu
 * models the reply as a code plus string data.
 */
package com.dorteria.zwyqzs.http.api

import com.hjq.http.config.IRequestApi

class WuLiuApi : IRequestApi {
    var token: String = ""

    fun WuliuRequest(token: String): WuLiuApi {
        this.token = token
        return this
    }

    override fun getApi(): String {
        return "/users/claimStatus"
    }

    class WuLiu {
        var data: String = ""

        var code = 0
    }
}
