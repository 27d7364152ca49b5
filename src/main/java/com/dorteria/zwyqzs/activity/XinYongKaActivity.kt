/*
 * Shows a service detail page and lets the user submit a request for it. On start, it fetches the
 * detail for the routed id and renders its introduce HTML into the BrowserView through load.
 * Tapping submit opens a bottom SendFADialog. The dialog's success callback posts the amount and
 * type with the stored token. Only a 200 reply triggers a follow-up MyPlanApi query, whose
 * reviewStatus decides between a confirmation toast and opening the stored link. The token is read
 * once in initView and shared by both later requests.
 */
package com.dorteria.zwyqzs.activity

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy
import com.caltavan.loan.base_lib.BaseActivity
import com.caltavan.loan.base_lib.utils.SPUtils
import com.caltavan.loan.base_lib.weight.XToast
import com.dorteria.zwyqzs.R
import com.dorteria.zwyqzs.dialog.SendFADialog
import com.dorteria.zwyqzs.http.HttpData
import com.dorteria.zwyqzs.http.api.MyPlanApi
import com.dorteria.zwyqzs.http.api.SendZiXunApi
import com.dorteria.zwyqzs.http.api.ZiXunDetailApi
import com.dorteria.zwyqzs.impl.SuccesListenter
import com.dorteria.zwyqzs.utils.MyUtils
import com.dorteria.zwyqzs.weight.BrowserView
import okhttp3.Call

/**
 * Because every constructor parameter has a default, a no-argument constructor exists, and it
 * picks this layout.
 */
class XinYongKaActivity(private val layoutId: Int = R.layout.xinyongka_activity) : BaseActivity(){

    /**
     * The ARouter injector fills this from the "id" intent extra. It stays empty when that extra
     * is absent, and the detail request still runs with that value.
     */
    @JvmField
    @Autowired(name = "id")
    var id: String = ""

    override fun getLayoutId(): Int {
        return layoutId
    }

    override fun initView() {
        initTitleView("服务详情", false, 0)
        val token = SPUtils.decodeString("TOKEN")
        EasyHttp.get(this)
            .api(ZiXunDetailApi().ziXunDetailRequest(id))
            .request(object : HttpCallbackProxy<HttpData<ZiXunDetailApi.DataBean>>(this){
                // A null data payload leaves the page blank and shows no message.
                override fun onHttpSuccess(result: HttpData<ZiXunDetailApi.DataBean>) {
                    result.data?.let { data ->
                        load(data.introduce)
                    }
                }
            })

        findViewById<View>(R.id.xinyongka_submit).setOnClickListener {
            SendFADialog.newInstance(0, object : SuccesListenter{
                override fun onSuccessListeners(debtAmount: String, type: String) {
                    EasyHttp.post(this@XinYongKaActivity)
                        .api(token?.let { SendZiXunApi().SendZiXunRequest(it, debtAmount, type) })
                        .request(object : HttpCallbackProxy<HttpData<SendZiXunApi.SendZiXun>>(this@XinYongKaActivity){
                            override fun onHttpSuccess(result: HttpData<SendZiXunApi.SendZiXun>) {
                                // Only code 200 continues the flow; any other code ends it with no
                                // message.
                                if (result.code == 200){
                                    EasyHttp.get(this@XinYongKaActivity)
                                        .api(token?.let { MyPlanApi().myPlanRequest("1.1", "0", it,"803")  })
                                        .request(object : HttpCallbackProxy<HttpData<MyPlanApi.MyPlanBean>>(this){
                                            override fun onHttpSuccess(result: HttpData<MyPlanApi.MyPlanBean>) {
                                                if (result.code == 200){
                                                    if (result.data != null){
                                                        // Only an explicit false shows the confirmation.
                                                        // Both true and a null reviewStatus take the link
                                                        // branch.
                                                        if (result.data?.reviewStatus == false){
                                                            XToast.showToast("已提交！稍后客服会联系您")
                                                        }else{
                                                            val linkUrl = SPUtils.decodeString("LINK_URL")
                                                            // A missing LINK_URL and an empty one both fall back
                                                            // to the toast instead of calling MyUtils.toKF.
                                                            if (linkUrl != null && !TextUtils.isEmpty(linkUrl)){
                                                                MyUtils.toKF(this@XinYongKaActivity, linkUrl)
                                                            }else{
                                                                XToast.showToast("检查到您手机没有安装微信，请安装后使用该功能")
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

                            override fun onHttpEnd(call: Call) {
                                super.onHttpEnd(call)
                            }

                            override fun onHttpFail(throwable: Throwable) {
                                super.onHttpFail(throwable)
                            }
                        })
                }
            }).setDimAmount(0.3f).setGravity(Gravity.BOTTOM).setOutCancel(false).show(supportFragmentManager)
        }
    }

    /**
     * The introduce text is rendered as HTML, handed over as UTF-8 text rather than as a data: URL.
     */
    fun load(introduce: String){
        findViewById<BrowserView>(R.id.brows).loadDataWithBaseURL(null, introduce,
            "text/html", "UTF-8", null)
    }
}
