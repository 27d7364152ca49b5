package com.dorteria.zwyqzs.http.api

import com.hjq.http.config.IRequestApi

/**
 * The users who registered with this user's invite code.
 */
class YaoQingListApi : IRequestApi {
    var token: String = ""

    override fun getApi(): String = "/users/inviteeList"

    fun YaoQingListRequest(token: String): YaoQingListApi {
        this.token = token
        return this
    }

    class ListBean {
        var inviteeUserId: String = ""
        /** 0 registered, 1 consulted, 2 reward claimed */
        var status: Int = 0
    }
}
