/*
 * Request for /homepage/videoList carrying a token and a package id; VideoRequest sets both and
 * returns this for chaining into EasyHttp. The answer's list may be null.
 */
package com.dorteria.zwyqzs.http.api

import com.hjq.http.config.IRequestApi

/**
 * 视频资料列表
 */
class VideoApi : IRequestApi {
    var token: String = ""
    var packageId: String = ""

    override fun getApi(): String = "/homepage/videoList"

    fun VideoRequest(token: String, packageId: String): VideoApi {
        this.token = token
        this.packageId = packageId
        return this
    }

    class DataBean {
        var list: List<ListBean>? = null
    }

    class ListBean {
        var videoUrl: String = ""
    }
}
