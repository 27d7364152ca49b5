/*
 * Request for /homepage/infoList carrying a token and a package id, both set by ZiLiaoRequest,
 * which returns this for EasyHttp's api(). The answer wraps a nullable list of documents with
 * title, introduction, time and image.
 */
package com.dorteria.zwyqzs.http.api

import com.hjq.http.config.IRequestApi

/**
 * 资料文档列表
 */
class ZiLiaoApi : IRequestApi {
    var token: String = ""
    var packageId: String = ""

    override fun getApi(): String = "/homepage/infoList"

    fun ZiLiaoRequest(token: String, packageId: String): ZiLiaoApi {
        this.token = token
        this.packageId = packageId
        return this
    }

    class DataBean {
        var list: List<ListBean>? = null
    }

    class ListBean {
        var id: Int = 0
        var title: String = ""
        var introduction: String = ""
        var addTime: Long = 0
        var imgUrl: String = ""
    }
}
