/*
 * Handles the response to the request that LoginActivity.onIdsValid sends; its success handler is
 * empty and ignores the returned data.
 */
package com.dorteria.zwyqzs.activity.login

import com.hjq.http.listener.HttpCallbackProxy
import com.dorteria.zwyqzs.http.HttpData
import com.dorteria.zwyqzs.http.api.JiHuoApi

class JiHuoCallback(private val activity: LoginActivity):HttpCallbackProxy<HttpData<JiHuoApi.JiHuo>>(activity) {
    override fun onHttpSuccess(result: HttpData<JiHuoApi.JiHuo>) {
    }
}
