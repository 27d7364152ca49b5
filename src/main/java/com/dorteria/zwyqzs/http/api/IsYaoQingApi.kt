package com.dorteria.zwyqzs.http.api

import com.hjq.http.config.IRequestApi

/**
 * Whether the user has invited anyone: the answer is the list of the user's invitees.
 */
class IsYaoQingApi : IRequestApi {
    var token: String = ""

    override fun getApi(): String = "/users/isInvite"

    fun IsYaoQingRequest(token: String): IsYaoQingApi {
        this.token = token
        return this
    }

    class IsYaoQing : ArrayList<YaoQingListApi.ListBean>()
}
