/*
 * Describes the /homepage/bannersV2 request, which carries a banner type and a packageId, both as
 * strings, and whose items are read into BannerBean.
 */
package com.dorteria.zwyqzs.http.api

import com.hjq.http.config.IRequestApi

class BannerApi : IRequestApi {
    override fun getApi(): String {
        return "/homepage/bannersV2";
    }

    var type: String = ""
    var packageId: String = ""

    class BannerBean {
        var imgUrl: String = ""
        var linkUrl: String = ""
        var articleId: Int = 0
        var title: String = ""
        var startTime: String = ""
        var type: Int = 0
        var clickCount: Int = 0
        var endTime: String = ""
        var remark: String = ""
        var id: Int = 0
        var addTime: String = ""
        var isTop: Int = 0
        var introduction: String = ""
        var updateTime: String = ""
        var status: Int = 0
    }

    /**
     * Both values are stored on this instance, which is returned so the call can be chained; if it
     * is never called, the fields keep their defaults.
     */
    fun bannerRequest(type: String, packageId: String): BannerApi {
        this.type = type
        this.packageId = packageId
        return this

    }
}
