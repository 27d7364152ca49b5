/*
 * Submits a debt amount and type with the user token to "/userDebt/gezhaiUserDebtApply";
 * SendZiXunRequest sets all three fields and returns this instance.
 */
package com.dorteria.zwyqzs.http.api

import com.hjq.http.config.IRequestApi

class SendZiXunApi : IRequestApi {
    var token: String = ""
    var debtAmount: String = ""
    var type: String = ""

    override fun getApi(): String =  "/userDebt/gezhaiUserDebtApply"

    fun SendZiXunRequest( token: String, debtAmount: String, type: String) : SendZiXunApi{
        this.token = token
        this.debtAmount = debtAmount
        this.type = type
        return this
    }
    class SendZiXun{
        var code:Int = 0
        /**
         * A list of DataBean entries, each with one link; starts as null.
         */
        var data: List<DataBean>? = null
    }
    class DataBean{
        /** H5链接 */
        var linkUrl:String = ""
    }
}
