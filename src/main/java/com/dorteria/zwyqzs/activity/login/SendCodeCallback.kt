/*
 * After the code request succeeds, it puts a new TimerCount bound to the activity's code button
 * into activity.timer and starts it, so onDestroy can cancel it.
 */
package com.dorteria.zwyqzs.activity.login

import com.hjq.http.listener.HttpCallbackProxy
import com.dorteria.zwyqzs.http.HttpData
import com.dorteria.zwyqzs.utils.TimerCount

import kotlinx.android.synthetic.main.login_activity.*

class SendCodeCallback(private val activity: LoginActivity) : HttpCallbackProxy<HttpData<Any>>(activity) {
    override fun onHttpSuccess(result: HttpData<Any>) {
        activity.timer = TimerCount(activity, activity.login_phone_code)
        activity.timer?.start()
    }
}
