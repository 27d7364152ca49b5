/*
 * Two buttons open pages only for invited users. Each tap posts the stored token through
 * IsYaoQingApi. A non-empty list sends the user to a fixed route through GoPath. An empty list
 * instead makes a second request through UserApi, and the user's inviteCode is shown in
 * YaoQingDialog at the bottom of the screen with a 0.3 dim. Both buttons capture the same token,
 * which is read once in initView, so a token saved later is not seen by these listeners.
 */
package com.dorteria.zwyqzs.activity

import android.view.Gravity
import android.view.View
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy
import com.caltavan.loan.base_lib.BaseActivity
import com.caltavan.loan.base_lib.utils.SPUtils
import com.dorteria.zwyqzs.R
import com.dorteria.zwyqzs.dialog.YaoQingDialog
import com.dorteria.zwyqzs.http.HttpData
import com.dorteria.zwyqzs.http.api.IsYaoQingApi
import com.dorteria.zwyqzs.http.api.UserApi

class YouHuaZiYuanActivity constructor( private val layoutId: Int = R.layout.youhua_ziyuan_activity) :
    BaseActivity() {
    /**
     * Returns the constructor value, which defaults to the resource-pack layout.
     */
    override fun getLayoutId(): Int = this.layoutId

    override fun initView() {
        initTitleView("债务优化资源包",false, 0)
        // When no token is stored this is null, and each token?.let below yields null, so api()
        // receives null instead of a request object.
        var token=SPUtils.decodeString("TOKEN")
        // Invited users get the page and the button rebound to it; others are shown the invite dialog
        findViewById<View>(R.id.ziliao_wendang).setOnClickListener {
            EasyHttp.post(this)
                .api(token?.let {  IsYaoQingApi().IsYaoQingRequest(it) })
                .request(object : HttpCallbackProxy<HttpData<IsYaoQingApi.IsYaoQing>>(this) {
                    override fun onHttpSuccess(result: HttpData<IsYaoQingApi.IsYaoQing>) {
                        // A null data field ends the callback with no navigation and no dialog.
                        result.data?.let {
                            // One or more entries count as invited; zero entries fall to the
                            // dialog branch.
                            if (it.size > 0){
                                // This tap opens the page; the next tap navigates directly and no
                                // longer asks the server.
                                findViewById<View>(R.id.ziliao_wendang).setOnClickListener {
                                    GoPath("/main/ZhaiWuYouHuaActivity")
                                }
                                GoPath("/main/ZhaiWuYouHuaActivity")
                            }else {
                                // Runs only for the empty case, so a non-invited tap costs two
                                // requests: the invite check by POST, then this GET of the user
                                // record.
                                EasyHttp.get(this@YouHuaZiYuanActivity)
                                    .api(token?.let {  UserApi().UserRequest(it) })
                                    .request(object : HttpCallbackProxy<HttpData<UserApi.DataBean>>(this) {
                                        override fun onHttpSuccess(result: HttpData<UserApi.DataBean>) {
                                            result.data?.let {
                                                // The button is not rebound in this branch, so every
                                                // later tap repeats both requests and builds a new
                                                // dialog. The dialog's callback body is empty.
                                                YaoQingDialog.newInstance(it.inviteCode) {

                                                }.setDimAmount(0.3f).setGravity(Gravity.BOTTOM)
                                                    .setOutCancel(false)
                                                    .show(
                                                        supportFragmentManager
                                                    )
                                            }
                                        }
                                    })
                            }
                        }
                    }
                })
        }

        // Same flow as the document button, routed to /main/VideoActivity. The rebinding here
        // affects only this button, so the other still asks the server on its first tap.
        findViewById<View>(R.id.shipin_wendang).setOnClickListener {
            EasyHttp.post(this)
                .api(token?.let {  IsYaoQingApi().IsYaoQingRequest(it) })
                .request(object : HttpCallbackProxy<HttpData<IsYaoQingApi.IsYaoQing>>(this) {
                    override fun onHttpSuccess(result: HttpData<IsYaoQingApi.IsYaoQing>) {
                        result.data?.let {
                            if (it.size > 0){
                                // As above, the first successful tap opens the page and rebinds.
                                findViewById<View>(R.id.shipin_wendang).setOnClickListener {
                                    GoPath("/main/VideoActivity")
                                }
                                GoPath("/main/VideoActivity")
                            }else {
                                // Same fallback: the user record supplies the inviteCode for the
                                // dialog, and this button stays bound to the checking listener.
                                EasyHttp.get(this@YouHuaZiYuanActivity)
                                    .api(token?.let {  UserApi().UserRequest(it) })
                                    .request(object : HttpCallbackProxy<HttpData<UserApi.DataBean>>(this) {
                                        override fun onHttpSuccess(result: HttpData<UserApi.DataBean>) {
                                            result.data?.let {
                                                YaoQingDialog.newInstance(it.inviteCode) {

                                                }.setDimAmount(0.3f).setGravity(Gravity.BOTTOM)
                                                    .setOutCancel(false)
                                                    .show(
                                                        supportFragmentManager
                                                    )
                                            }
                                        }
                                    })
                            }
                        }
                    }
                })

        }
    }


}
