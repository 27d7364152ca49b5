package com.dorteria.zwyqzs.http.api

import com.hjq.http.config.IRequestApi

class YaoQingApi : IRequestApi {
    var token: String = ""
    var name: String = ""
    var phone: String = ""
    var address: String = ""
    var detailAddress: String = ""

    /**
     * The reward is sent to this name, phone and address: the picked region plus the typed street.
     */
    fun YaoQingRequest(token: String, name: String, phone: String, address: String, detailAddress: String): YaoQingApi {
        this.token = token
        this.name = name
        this.phone = phone
        this.address = address
        this.detailAddress = detailAddress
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
