package com.dorteria.zwyqzs.http.api

import com.hjq.http.config.IRequestApi

/**
 * 省市区数据, answered as a list of AddressDataBean
 */
class AddressApi : IRequestApi {
    var token: String = ""

    override fun getApi(): String = "/regions"

    fun AddressRequest(token: String): AddressApi {
        this.token = token
        return this
    }
}
