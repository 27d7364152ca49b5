/*
 * Describes the /homepage/getByServiceId request, which sends a service id and reads the answer
 * into ServiceDetailBean with the service's name, images, package, video and introduction.
 */
package com.dorteria.zwyqzs.http.api

import com.hjq.http.config.IRequestApi

class GetServiceDetailApi : IRequestApi {
    override fun getApi(): String {
        return "/homepage/getByServiceId";
    }

    var id: String = ""

    class ServiceDetailBean {
        var id: String = ""
        var name: String = ""
        var listImageUrl: String = ""
        var imageUrl: String = ""
        var packageId: String = ""
        var packageName: String = ""
        var videoUrl: String = ""
        var coverUrl: String = ""
        var introduce: String = ""
    }

    /**
     * Stores id and returns this instance for chaining.
     */
    fun getDetailRequest(id: String): GetServiceDetailApi {
        this.id = id
        return this
    }
}
