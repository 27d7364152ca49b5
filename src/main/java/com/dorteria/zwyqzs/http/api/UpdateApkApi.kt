/*
 * Describes the version-check request to "/appVersionInfo", carrying a channel and a version;
 * UpdateApkRequest fills both and returns this instance for chaining, and the reply is read into
 * UpdateApk.
 */
package com.dorteria.zwyqzs.http.api

import com.hjq.http.config.IRequestApi

class UpdateApkApi : IRequestApi {
    var channel: String = ""
    var version: String = ""


    fun UpdateApkRequest(channel: String, version: String): UpdateApkApi {
        this.channel = channel
        this.version = version
        return this
    }

    override fun getApi(): String {
        return "/appVersionInfo"
    }

    class UpdateApk {
        var code = 0
        /**
         * Null until a reply supplies a data object, so callers must check it before reading
         * DateBean fields.
         */
        var data: DateBean? = null
    }

    class DateBean {
        var forcedUpdate = false
        var id = 0
        var reviewStatus = false
        var status = false
        var type = 0
        var updateStatus = 0
        var addTime: String = ""
        var channelCode: String = ""
        var channelName: String = ""
        var path: String = ""
        var reason: String = ""
        var version: String = ""
    }
}
