/*
 * Request for /homepage/corpWx that carries an id set by wxRequest, which returns the same object
 * for chaining; WxBean models four reply strings.
 */
package com.dorteria.zwyqzs.http.api

import com.hjq.http.config.IRequestApi

class WXApi : IRequestApi {
    var id: String = ""

    fun wxRequest(id: String): WXApi {
        this.id = id
        return this
    }

    override fun getApi(): String {
        return "/homepage/corpWx"
    }

    class WxBean {

        var id: String = ""

        var url: String = ""

        var wxId: String = ""

        var qyId: String = ""
    }
}
