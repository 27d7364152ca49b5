/*
 * Fetches a protocol text from "/protocol" by type; protocalRequest sets that type and returns
 * this instance, and ProtocolBean holds the content.
 */
package com.dorteria.zwyqzs.http.api

import com.hjq.http.config.IRequestApi

/**
 * Description :  获取协议Api
 */
class MyProtocolApi : IRequestApi {
    var type: String = ""

    override fun getApi(): String  =  "/protocol"

    fun protocalRequest(type: String) : MyProtocolApi{
        this.type = type
        return this
    }
    class ProtocolBean{
        var content: String = ""
        var id: String = ""
    }

}
