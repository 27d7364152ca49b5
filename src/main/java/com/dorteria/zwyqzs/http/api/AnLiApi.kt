/*
 * Describes the /homepage/caseList request: anliRequest stores a token on the instance and returns
 * it, and the response is read into an XiangGuanBean whose data lists DataBean entries, each a
 * case article with text, counts and status.
 */
package com.dorteria.zwyqzs.http.api

import com.hjq.http.config.IRequestApi

class AnLiApi : IRequestApi {
    override fun getApi(): String {
        return "/homepage/caseList";
    }


    var token: String = ""

    class XiangGuanBean {
        var code: Int = 0
        var data: List<DataBean>? = null
    }

    class DataBean {
        var title: String = ""
        var addTime: Long = 0
        var content: String = ""
        var introduction: String = ""
        var type: Int = 0
        /**
         * Fields typed Any? accept whatever value the response carries, including null, so callers
         * must check the runtime type before using one.
         */
        var updateTime: Any? = null
        var packageName: Any? = null
        var realname: Any? = null
        var career: Any? = null
        var recommend: Boolean = false
        var isTop: Any? = null
        var id: Int = 0
        var likeCount: Any? = null

        var list: List<*>? = null

        var initReadCount: Any? = null
        var commentCount: Any? = null
        var imgUrl: Any? = null
        var isLike: Any? = null
        var debtAmount: Any? = null
        var param: Any? = null
        var comment_count: Any? = null

        var status: Int = 0
        var articleSubjectName: Any? = null
        var packageId: Int = 0
        var articleSubjectId: Any? = null
        var totalReadCount: Int = 0
    }

    /**
     * 相关咨询接口
     */
    fun anliRequest(token: String): IRequestApi {
        // The method's declared return type is IRequestApi rather than AnLiApi, so code that needs
        // token after this call must cast.
        this.token = token
        return this

    }

}
