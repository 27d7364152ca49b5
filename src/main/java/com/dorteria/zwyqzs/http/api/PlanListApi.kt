/*
 * Requests "/homepage/cases"; unlike the other requests here, packageId is preset from
 * Constants.PACKAGE_ID, so planListRequest only returns this instance. PlanListBean holds the
 * reply and nests PlanBankBean entries.
 */
package com.dorteria.zwyqzs.http.api

import com.hjq.http.config.IRequestApi
import com.dorteria.zwyqzs.common.Constants

class PlanListApi : IRequestApi{
    var packageId: String = Constants.PACKAGE_ID

    override fun getApi(): String = "/homepage/cases"

    class PlanListBean{
        var debtAmount: String = ""
        var career: String = ""
        var realname: String = ""
        /**
         * Starts as null rather than an empty list.
         */
        var list: List<PlanBankBean>? = null

    }

    class PlanBankBean{
        var content: String = ""
        var platform: String = ""
        var id: String = ""
        var addTime: String = ""
        var articleId: String = ""
    }

    fun planListRequest( ): PlanListApi{
        return this
    }
}
