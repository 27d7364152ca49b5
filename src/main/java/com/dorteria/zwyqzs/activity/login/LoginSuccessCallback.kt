/*
 * Handles the login response. On success it adds the token as a "token" header for later EasyHttp
 * requests. It saves the login flag, the token, the activity's loginPhone and linkUrl through
 * SPUtils, then opens the main screen and finishes the login activity. The failure and end
 * overrides only call the base methods.
 */
package com.dorteria.zwyqzs.activity.login

import com.hjq.http.EasyConfig
import com.hjq.http.listener.HttpCallbackProxy
import com.caltavan.loan.base_lib.utils.SPUtils
import com.dorteria.zwyqzs.http.HttpData
import com.dorteria.zwyqzs.http.api.LoginApi

import okhttp3.Call

class LoginSuccessCallback(private val activity: LoginActivity) : HttpCallbackProxy<HttpData<LoginApi.LoginBean>>(activity) {
    override fun onHttpSuccess(result: HttpData<LoginApi.LoginBean>) {
        // If data is missing the token is null, and that null is still passed to both addHeader
        // and encode.
        val token = result.data?.token
        EasyConfig.getInstance().addHeader("token", token)
        SPUtils.encode("IS_LOGIN",true)
        SPUtils.encode("TOKEN", token)
        SPUtils.encode("LOGIN_PHON",activity.loginPhone)
        SPUtils.encode("LINK_URL",result.data?.linkUrl)
        activity.GoPathAndFinish("/main/MainActivity")
    }

    override fun onHttpEnd(call: Call?) {
        super.onHttpEnd(call)
    }

    override fun onHttpFail(throwable: Throwable?) {
        super.onHttpFail(throwable)
    }
}
