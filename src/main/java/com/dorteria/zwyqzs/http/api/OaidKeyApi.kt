/*
 * Requests "/oaidKey" for a package; OaidRequest sets packageId and returns this instance, and
 * OaidKey holds a numeric code plus a data string.
 */
package com.dorteria.zwyqzs.http.api

import com.hjq.http.config.IRequestApi

class OaidKeyApi :IRequestApi{
    var packageId: String = ""
    override fun getApi(): String {
        return "/oaidKey"
    }
    fun OaidRequest(packageId: String) : OaidKeyApi{
        this.packageId = packageId
        return this
    }

    class OaidKey {
        var code = 0
        var data: String = ""

    }
}
