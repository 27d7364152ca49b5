/*
 * Describes the request that sends a user address to "/userAddresses": UserAddressRequest copies
 * the token, contact and region values onto this instance in one call and returns it, and the
 * reply model holds only a numeric code.
 */
package com.dorteria.zwyqzs.http.api

import com.hjq.http.config.IRequestApi

class UserAddressApi : IRequestApi {
    var token: String = ""
    var address: String = ""
    var area: String = ""
    var city: String = ""
    /**
     * isDefault is a String like every other field here, so a flag value must be passed as text.
     */
    var isDefault: String = ""
    var name: String = ""
    var phone: String = ""
    var province: String = ""

    fun UserAddressRequest(
        token: String,
        address: String,
        area: String,
        city: String,
        isDefault: String,
        name: String,
        phone: String,
        province: String
    ): UserAddressApi {
        this.token = token
        this.address = address
        this.area = area
        this.city = city
        this.isDefault = isDefault
        this.name = name
        this.phone = phone
        this.province = province
        return this
    }

    override fun getApi(): String {
        return "/userAddresses"
    }

    class UserAddress {
        var code = 0;
    }
}
