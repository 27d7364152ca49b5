/*
 * Request for /homepage/kfzx that takes no parameters; w1v1Request returns the same object
 * unchanged, and WxBean models four string fields.
 */
package com.dorteria.zwyqzs.http.api

import com.hjq.http.config.IRequestApi

class W1v1Api : IRequestApi {
    override fun getApi(): String {
        return "/homepage/kfzx"
    }

    class WxBean {

        var id: String = ""

        var url: String = ""

        var wxId: String = ""

        var qyId: String = ""
    }

    fun w1v1Request() : W1v1Api {

        return this
    }
}
