/*
 * Describes the /homepage/getByArticleId request: aboutProtocalRequest sets the article id on this
 * instance and returns it, and ProtocolBean receives the article's content and id.
 */
package com.dorteria.zwyqzs.http.api

import com.hjq.http.config.IRequestApi

class AboutProtocolApi : IRequestApi {
    override fun getApi(): String {
        return "/homepage/getByArticleId";
    }

    var id: String = ""

    class ProtocolBean {
        var content: String = ""
        var id: String = ""
    }

    fun aboutProtocalRequest(id: String): AboutProtocolApi {
        this.id = id
        return this
    }
}
