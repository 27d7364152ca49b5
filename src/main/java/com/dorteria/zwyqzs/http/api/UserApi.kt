/*
 * Describes the request for user info at the /users/getUserInfo path and the shape of its reply. A
 * caller sets the token through UserRequest, which returns the same object so it can be handed
 * straight to the HTTP library, and getApi supplies the path. UserInfo wraps a code and a nullable
 * DataBean, and DataBean holds the user's fields. Many of those fields are typed Any?, so any JSON
 * value, or none, fits them.
 */
package com.dorteria.zwyqzs.http.api

import com.hjq.http.config.IRequestApi

class UserApi : IRequestApi {
    /**
     * Stays empty until UserRequest sets it, so a request built without that call carries an empty
     * token.
     */
    var token: String = ""

    fun UserRequest(token: String): UserApi {
        this.token = token
        return this
    }

    override fun getApi(): String {
        return "/users/getUserInfo"
    }

    class UserInfo {
        /**
         * Null when the reply has no data, so callers must check it before reading any DataBean
         * field.
         */
        var data: DataBean? = null

        var code = 0
    }

    class DataBean {
        var id = 0

        var phone: String = ""

        var realPhone: String =
            ""

        var nickname: String = ""

        var userData: Any? = null

        var status: Int = 0

        /**
         * Typed Long, so numbers above Int's limit of about 2.1 billion still fit.
         */
        var addTime:
                Long = 0

        var lastLoginTime: Long = 0

        var reg: Boolean = false

        var subscribe: Any? = null

        var unionid: Any? = null

        var openid: Any? = null

        var avatarUrl: Any? = null

        var personalCost: Any? = null

        var lastDebtTime: Any? = null

        var debtAmount: Any? = null

        var debtType: Any? = null

        var isGetScore: Any? = null

        var inviteNum: Any? = null

        var inadmissible: Any? = null

        var inviteCode: String = ""

        var inviterNickname: Any? = null

        var inviterPhone: Any? = null

        var inviterUserId: Any? = null


        var departmentId: Any? = null

        var idcard: Any? = null

        /**
         * Starts false, so a reply that leaves this field out reads as not verified.
         */
        var realNameStatus: Boolean = false

        var advice: Any? = null

        var bankBranch: Any? = null

        var bankName: Any? = null

        var bankNo: Any? = null

        var consultType: Any? = null

        var departmentName: Any? = null

        var distributionTime: Any? = null

        var esignId: Any? = null

        var handler: Any? = null

        var lbid: Any? = null

        var oaid: Any? = null

        var organizationId: Any? = null

        var organizationName: Any? = null

        var pageId: Any? = null

        var params: Any? = null

        var password: Any? = null

        var publicOpenid: Any? = null

        var qrCode: Any? = null

        var realname: Any? = null

        var remark: Any? = null

        var serviceType: Any? = null

        var sysUserId: Any? = null

        var tid: Any? = null

        var wechatName: Any? = null

        var payPush: Boolean = false

        var ip: String = ""

        var channel: String = ""

        var client: String = ""

        var linkId: String = ""

        var linkUrl: String = ""

    }
}
