/*
 * Describes the request that posts a debt amount, debt type and id to "/userDebt/newUserDebtApply"
 * under the EasyHttp IRequestApi contract; callers fill the fields through submitPlanRequest
 * before passing the object to the HTTP client.
 */
package com.dorteria.zwyqzs.http.api

import com.hjq.http.config.IRequestApi

class SubmitPlanApi : IRequestApi {
    var debtAmount: String = ""
    var debtType: String = ""
    var id: String = ""

    /**
     * Sets all three fields at once and returns the same instance, so the call can be chained
     * straight into the request.
     */
    fun submitPlanRequest(debtAmount: String, debtType: String, id: String): SubmitPlanApi {
        this.debtAmount = debtAmount
        this.debtType = debtType
        this.id = id
        return this
    }

    override fun getApi(): String {
        return "/userDebt/newUserDebtApply"
    }

    /**
     * Every field starts at 0 or an empty string, so a value the reply leaves out keeps that
     * default.
     */
    class SubmitPlanBean {
        var articleId: Int = 0
        var clickCount: Int = 0
        var id: Int = 0
        var isTop: Int = 0
        var status: Int = 0
        var type: Int = 0
        var startTime: String = ""
        var endTime: String = ""
        var remark: String = ""
        var title: String = ""
        var imgUrl: String = ""
        var addTime: String = ""
        var updateTime: String = ""
        var linkUrl: String = ""
        var introduction: String = ""
    }
}
