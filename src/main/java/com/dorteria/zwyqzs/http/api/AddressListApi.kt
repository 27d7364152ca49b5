/*
 * Describes the /userAddresses request, which sends a token and gets back an AddressList whose
 * data holds one DataBean per saved address. AddressListRequest stores the token on this same
 * instance and returns it, so the request can be built and sent in one expression.
 */
package com.dorteria.zwyqzs.http.api

import com.hjq.http.config.IRequestApi

class AddressListApi : IRequestApi {
    override fun getApi(): String {
        return "/userAddresses"
    }

    var token: String = ""

    class AddressList {
        var code: Int = 0
        var data: List<DataBean>? = null
    }

    class DataBean {
        var addTime: Long? = null
        var id: Int? = null
        var area: String = ""
        var address: String = ""
        var city: String = ""
        var name: String = ""
        var province: String = ""
        var status: Boolean? = null
        var phone: String = ""
        var userId: Int? = null
        var isDefault: Boolean? = null
        var zipCode: String = ""
    }

    fun  AddressListRequest(token: String): AddressListApi {
        this.token = token
        return this
    }
}
