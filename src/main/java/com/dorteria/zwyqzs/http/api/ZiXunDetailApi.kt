/*
 * Describes a request to /homepage/getByServiceId that carries an id. ZiXunDetail models the
 * response as a numeric code plus an optional DataBean with the item's fields.
 */
package com.dorteria.zwyqzs.http.api

import com.hjq.http.config.IRequestApi

class ZiXunDetailApi : IRequestApi {

    var id = ""

    /**
     * Stores the id and returns this same instance, so building the request can be chained in one
     * expression.
     */
    fun ziXunDetailRequest(id: String): ZiXunDetailApi {
        this.id = id
        return this
    }

    class ZiXunDetail {
        var code = 0
        var data: DataBean? = null

    }

    class DataBean {
        var coverUrl: Any? = null
        var addTime: Long = 0
        var num = 0
        var initNum = 0
        var packageId = 0
        var size: Any? = null
        var status = 0
        var videoUrl: Any? = null
        var name = ""
        var listImageUrl = ""
        var imageUrl = ""
        var id = 0
        var label = ""
        var introduce = ""
        var packageName = ""
        var abbreviation = ""
    }


    override fun getApi(): String {

        return "/homepage/getByServiceId"
    }
}
