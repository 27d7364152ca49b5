package com.dorteria.zwyqzs.http.api

import com.hjq.http.config.IRequestApi

/**
 * 我的申请: the consultations the user has submitted
 */
class ShenQingApi : IRequestApi {
    var token: String = ""

    override fun getApi(): String = "/userDebt/list"

    fun ShenQingRequest(token: String): ShenQingApi {
        this.token = token
        return this
    }

    class DataBean {
        var list: List<ListBean>? = null
    }

    class ListBean {
        /** 0 信用卡逾期, 1 网贷逾期, 2 信贷逾期, in SendFADialog's order */
        var type: Int = 0
        var debtAmount: String = ""
        var addTime: Long = 0
    }
}
