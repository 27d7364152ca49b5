/*
 * Request to "/findByTypeAndVersion" carrying version, type, token and channel; myPlanRequest sets
 * all four on this instance and returns it for chaining, and MyPlanBean holds the reply.
 */
package com.dorteria.zwyqzs.http.api

import com.hjq.http.config.IRequestApi

class MyPlanApi :IRequestApi{
    var version = ""
    var type = ""
    var token = ""
    var channel = ""

    override fun getApi(): String {
        return "/findByTypeAndVersion"
    }

    fun myPlanRequest( version: String, type: String, token: String, channel: String) : MyPlanApi{
        this.version = version
        this.type = type
        this.token = token
        this.channel = channel
        return this
    }

    /**
     * Reply model whose fields all start as an empty string, false or zero; reviewStatus is the
     * only Boolean and updateStatus the only Int.
     */
    class MyPlanBean{
            var id: String = ""
            var version: String = ""
            var type: String = ""
            var reviewStatus: Boolean = false
            var updateStatus: Int = 0
            var reason: String = ""
            var forcedUpdate: String = ""
            var path: String = ""
            var status: String = ""
            var phone: String = ""
            var addTime: String = ""
            var token: String = ""
            var register: String = ""

    }

}
