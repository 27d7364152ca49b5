/*
 * Request for /homepage/serviceList that carries a packageId set through ziXunRequest, which
 * returns the same object for chaining. The reply, ZiXun, holds a code and a list of DataBean
 * entries.
 */
package com.dorteria.zwyqzs.http.api

import com.hjq.http.config.IRequestApi

class ZiXunApi : IRequestApi {
    /**
     * Sent as a String, while DataBean reports packageId as an Int, so callers convert it, for
     * example 3 to "3".
     */
    var packageId: String = ""

    fun ziXunRequest(packageId: String): ZiXunApi {
        this.packageId = packageId
        return this
    }

    override fun getApi(): String {
        return "/homepage/serviceList"
    }

    class ZiXun {
        /**
         * Both the list and its entries are nullable, so a missing list and null items inside it
         * must each be handled.
         */
        var data: List<DataBean?>? = null

        var code = 0
    }

    class DataBean {
        var name: String = ""

        var abbreviation: String = ""

        var listImageUrl: String = ""

        var imageUrl: String = ""

        var coverUrl: Any? = null

        var videoUrl: Any? = null

        var label: String = ""

        var introduce: String = ""

        var packageName: String = ""

        var id: Int = 0

        var nums: String = ""

        var packageId: Int = 0

        var status: Int = 0

        var addTime: Long = 0

        var initNum: Int = 0

        var num: Int = 0

        var size: Any? = null
    }
}
