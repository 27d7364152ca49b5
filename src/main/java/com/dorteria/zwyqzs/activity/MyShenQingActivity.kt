/*
 * Shows the user's list of applications and reacts when one of them is tapped. initView reads the
 * saved token and requests the list with it, then binds the result to the RecyclerView through
 * ShenQingAdapter. Tapping any row sends a second request built from the same token. Depending on
 * that response, the screen either shows a toast or passes the stored link to MyUtils.toKF.
 */
package com.dorteria.zwyqzs.activity

import android.text.TextUtils
import androidx.recyclerview.widget.RecyclerView
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy
import com.caltavan.loan.base_lib.BaseActivity
import com.caltavan.loan.base_lib.utils.SPUtils
import com.caltavan.loan.base_lib.weight.XToast
import com.dorteria.zwyqzs.R
import com.dorteria.zwyqzs.adapter.ShenQingAdapter
import com.dorteria.zwyqzs.http.HttpData
import com.dorteria.zwyqzs.http.api.MyPlanApi
import com.dorteria.zwyqzs.http.api.ShenQingApi
import com.dorteria.zwyqzs.utils.MyUtils
import com.dorteria.zwyqzs.utils.RecycleUtils

/**
 * layoutId has a default value, so Kotlin also generates the no-argument constructor that Android
 * uses to create activities; getLayoutId hands this value to BaseActivity.
 */
class MyShenQingActivity( private val layoutId: Int= R.layout.myshenqing_activity) :
    BaseActivity() {
    override fun getLayoutId(): Int {
        return layoutId
    }
    override fun initView() {
        initTitleView("我的方案", false, 0)
        // The token is null when none was saved; token?.let then yields null, and api() receives
        // null instead of a request.
        val token = SPUtils.decodeString("TOKEN")
        EasyHttp.get(this)
            .api(token?.let { ShenQingApi().ShenQingRequest(it) })
            .request(object : HttpCallbackProxy<HttpData<ShenQingApi.DataBean>>(this) {
                override fun onHttpSuccess(result: HttpData<ShenQingApi.DataBean>) {
                    val data = result.getData()?.list
                    // The layout manager is set before the adapter is attached, because a
                    // RecyclerView lays out no items without one.
                    RecycleUtils.initXLin(this@MyShenQingActivity, findViewById<RecyclerView>(R.id.shenqing_recycle))
                    // data is null when the response has no data or no list, and it is passed to
                    // the adapter as is.
                    val adapter = ShenQingAdapter( data)
                    findViewById<RecyclerView>(R.id.shenqing_recycle).adapter=adapter
                    // The click handler never reads position; every row sends the same request
                    // with the same fixed arguments and token.
                    adapter.setOnItemClickListener { adapter, view, position ->
                        EasyHttp.get(this@MyShenQingActivity)
                            .api(token?.let { MyPlanApi().myPlanRequest("1.1","0", it,"803") })
                            .request(object :HttpCallbackProxy<HttpData<MyPlanApi.MyPlanBean>>(this){
                                override fun onHttpSuccess(result: HttpData<MyPlanApi.MyPlanBean>) {
                                    // Only code 200 is handled; any other code ends here without
                                    // feedback.
                                    if(result.code==200){
                                        if(result.data!=null){
                                            // A false reviewStatus and a missing data object
                                            // (below) both show the same submitted toast; only a
                                            // true status goes on to the link.
                                            if(result.data!!.reviewStatus==false){
                                                XToast.showToast("已提交！稍后客服会联系您")
                                            }else{
                                                val linkUrl = SPUtils.decodeString("LINK_URL")
                                                // A null or empty LINK_URL shows a toast instead of
                                                // calling toKF.
                                                if(linkUrl==null||TextUtils.isEmpty(linkUrl)){
                                                    XToast.showToast("检查到您手机没有安装微信，请安装后使用该功能")
                                                }else{
                                                    MyUtils.toKF(this@MyShenQingActivity,linkUrl)
                                                }

                                            }
                                        }else{
                                            XToast.showToast("已提交！稍后客服会联系您")

                                        }
                                    }
                                }

                            })
                    }

                }
            })
    }
}
