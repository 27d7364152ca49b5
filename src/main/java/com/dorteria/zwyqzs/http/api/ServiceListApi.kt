/*
 * Looks up service entries for a package at "/homepage/getByPackageId"; serviceListRequest sets
 * packageId and returns this instance. ServiceListBean wraps a status code and one DataBean.
 */
package com.dorteria.zwyqzs.http.api

import com.hjq.http.config.IRequestApi

class ServiceListApi :IRequestApi{
    var packageId: String = ""

    override fun getApi(): String  =  "/homepage/getByPackageId"

    fun serviceListRequest(packageId: String): ServiceListApi{
        this.packageId = packageId
        return this
    }

    class ServiceListBean{
        var code:Int = 0
        var dataBean: DataBean? = null

    }

    class DataBean{

        var id: Int = 0
        var name: String = ""
        var abbreviation: String = ""
        var listImageUrl: String = ""
        var imageUrl: String = ""
        /**
         * Typed Any, so it holds whatever value type is assigned; readers must check the type
         * before use.
         */
        var coverUrl: Any = ""
        var videoUrl: Any = ""
        var introduce: String = ""
        var packageId: Int = 0
        var packageName: String = ""
        var size: String = ""
        var num: Int = 0
        var initNum: Int = 0
        var status: Int = 0
        var addTime: Long = 0
        var label: String = ""
    }
}
