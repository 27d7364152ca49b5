package com.dorteria.zwyqzs.http.api

import com.hjq.http.config.IRequestApi

class YaoQingApi : IRequestApi {
    var token: String = ""

    fun YaoQingRequest(token: String): YaoQingApi {
        this.token = token
        return this
    }

    override fun getApi(): String {
        return "/users/claimRewards"
    }

    /**
     * Same response shape as WuLiuApi: a string data field plus a numeric code.
     */
    class YaoQing {
        var data: String = ""

        var code = 0
    }
}
