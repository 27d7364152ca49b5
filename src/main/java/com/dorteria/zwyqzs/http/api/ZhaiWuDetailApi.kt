/*
 * Request for /homepage/getByInfoId that carries a token and an id, both set by
 * ZhaiWuDetailRequest, which returns the same object. ZhaiWuBean holds a code and a nullable
 * DateBean with the record's fields.
 */
package com.dorteria.zwyqzs.http.api

import com.hjq.http.config.IRequestApi

class ZhaiWuDetailApi : IRequestApi {
    var token: String = ""
    var id: String = ""

    fun ZhaiWuDetailRequest(token: String, id: String): ZhaiWuDetailApi {
        this.token = token
        this.id = id
        return this
    }

    override fun getApi(): String {
        return "/homepage/getByInfoId"
    }

    class ZhaiWuBean {
        var data: DateBean? = null

        var code = 0
    }

    class DateBean {
        var addTime: Long = 0

        var id: Int = 0

        var packageId: Int = 0

        var packageName: Any? = null

        var status: Int = 0

        var title: String = ""

        var imgUrl: String = ""

        var content: String = ""

        var introduction: String = ""
    }
}
