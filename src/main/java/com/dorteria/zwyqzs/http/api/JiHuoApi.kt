/*
 * Describes the /users/oaid request, which sends the channel and oaid that JiHuoRequest sets
 * together, and reads a user record with id, name, phone, image and status into JiHuo.
 */
package com.dorteria.zwyqzs.http.api

import com.hjq.http.config.IRequestApi

class JiHuoApi : IRequestApi {
    override fun getApi(): String {
        return "/users/oaid";
    }

    var channel: String = ""
    var oaid: String = ""


    class JiHuo {
        var id: Int = 0
        var name: String = ""
        var phone: String = ""
        var addTime: Long = 0
        var imgUrl: String = ""
        var status: Int = 0
    }

    fun JiHuoRequest(channel: String, oaid: String): JiHuoApi {
        this.channel = channel
        this.oaid = oaid
        return this
    }
}
