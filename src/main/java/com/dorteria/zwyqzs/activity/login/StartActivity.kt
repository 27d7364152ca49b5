/*
 * Serves as the entry screen. A saved token sends the user straight to the main screen. Otherwise
 * a bottom dialog is shown, and any answer other than "0" fetches a key for the package and hands
 * it to DemoHelper, whose id comes back through onIdsValid, where it is saved under "oaid" and
 * posted with JiHuoApi. Tapping the icon runs one-key login: the auth page's token is exchanged
 * through LoginOneApi together with the saved "oaid", so login depends on onIdsValid having run.
 * The response's token, phone and link are then stored before moving on.
 */
package com.dorteria.zwyqzs.activity.login

import android.content.Intent
import android.text.TextUtils
import android.view.Gravity
import android.widget.ImageView
import android.widget.TextView
import com.chuanglan.shanyan_sdk.OneKeyLoginManager
import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener
import com.google.gson.Gson
import com.hjq.http.EasyConfig
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy
import com.caltavan.loan.base_lib.BaseActivity
import com.caltavan.loan.base_lib.utils.SPUtils
import com.dorteria.zwyqzs.R
import com.dorteria.zwyqzs.common.Constants
import com.dorteria.zwyqzs.dialog.PrivateDialog
import com.dorteria.zwyqzs.http.HttpData
import com.dorteria.zwyqzs.http.api.GetToken
import com.dorteria.zwyqzs.http.api.JiHuoApi
import com.dorteria.zwyqzs.http.api.LoginOneApi
import com.dorteria.zwyqzs.http.api.OaidKeyApi
import com.dorteria.zwyqzs.model.ShouJiHaoBean
import com.dorteria.zwyqzs.utils.DemoHelper
import okhttp3.Call

/**
 * layoutId defaults to start_activity and is what getLayoutId returns; implementing AppIdsUpdater
 * lets this activity be handed to DemoHelper as its callback.
 */
class StartActivity(private val layoutId: Int = R.layout.start_activity) : BaseActivity(),
    DemoHelper.AppIdsUpdater {
    /**
     * Stays null until the key request succeeds with code 200.
     */
    var demoHelper: DemoHelper? = null
    val lib = "msaoaidsec"
    var gson: Gson = Gson()
    /**
     * Empty until onIdsValid runs; the same value is persisted under "oaid".
     */
    private var oaid = ""

    override fun getLayoutId(): Int = layoutId
    override fun initView() {

        // TOKEN is written by the one-key login success handler below, so any returning logged-in
        // user skips the dialog and both login buttons.
        if (!TextUtils.isEmpty(SPUtils.decodeString("TOKEN"))) {
            GoPathAndFinish("/main/MainActivity")
            finish()
            return
        }
        // The dialog reports a string: "0" closes the activity, and every other value starts the
        // key request.
        PrivateDialog.newInstance { s ->
            if (s == "0") {
                finish()
            } else {
                EasyHttp.get(this)
                    .api(OaidKeyApi().OaidRequest(Constants.PACKAGE_ID))
                    .request(object : HttpCallbackProxy<HttpData<Any>>(this) {

                        override fun onHttpSuccess(result: HttpData<Any>) {
                            // Other codes, and failed requests, leave demoHelper null, so no id is
                            // reported and "oaid" is never saved.
                            if (result.code == 200) {
                                demoHelper = DemoHelper(this@StartActivity, lib)
                                // The key is passed as the response data's toString() text, with
                                // the three flags as given.
                                demoHelper?.getDeviceIds(this@StartActivity,result.data.toString(),true,false,false)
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
        }.setDimAmount(0.3f) //自定义对话框的背景透明度
            .setGravity(Gravity.BOTTOM)
            .setOutCancel(false)
            .setMargin(20)
            .setMargin(0)
            .show(supportFragmentManager)
        findViewById<TextView>(R.id.other_login).setOnClickListener {
            this.startActivity(Intent(this, LoginActivity::class.java))
        }
        findViewById<ImageView>(R.id.login_icon).setOnClickListener {
            // init runs on every tap, and openLoginAuth is called right after it without waiting
            // for the init callback.
            OneKeyLoginManager.getInstance()
                .init(
                    this.applicationContext,
                    "YOUR_SHANYAN_APP_ID",
                ) { i, _ ->
                    // 1022: SDK initialised, prefetch the phone number
                    if (i == 1022) {
                        val callback =
                            GetPhoneInfoListener { code, s ->
                                val shouJiHaoBean = gson.fromJson(s, ShouJiHaoBean::class.java)
                                // The prefetched number is stored under LOGIN_PHON, which the
                                // login success handler later overwrites with the server's phone.
                                val number = shouJiHaoBean.number
                                SPUtils.encode("LOGIN_PHON",number)
                            }
                        OneKeyLoginManager.getInstance().getPhoneInfo(callback)
                    }
                }
            OneKeyLoginManager.getInstance().openLoginAuth(false, {
            }, { cm, rs ->
                // 1000: one-key login authorised, exchange the token
                if (cm == 1000) {
                    val getToken = gson.fromJson(rs, GetToken::class.java)
                    // This reads the id saved by onIdsValid, and the request is only built inside
                    // let when it is present.
                    val savedOaid = SPUtils.decodeString("oaid")
                    EasyHttp.post(this)
                        .api(savedOaid?.let { LoginOneApi().LoginOneRequest(getToken.token, "803", Constants.PACKAGE_ID, "38", it) })
                        .request(object : HttpCallbackProxy<HttpData<LoginOneApi.LoginOne>>(this) {
                            override fun onHttpSuccess(result: HttpData<LoginOneApi.LoginOne>) {
                                val one = result.data
                                // Registering the header on EasyConfig makes later EasyHttp
                                // requests send the token; the values are then persisted so the
                                // next launch skips login.
                                EasyConfig.getInstance().addHeader("token", one?.token)
                                SPUtils.encode("IS_LOGIN", true)
                                SPUtils.encode("TOKEN", one?.token)
                                SPUtils.encode("LOGIN_PHON", one?.phone)
                                SPUtils.encode("LINK_URL",result.data?.linkUrl)
                                this@StartActivity.GoPathAndFinish("/main/MainActivity")
                            }
                        })
                }
            })
        }

    }

    /**
     * This is the AppIdsUpdater callback. The id is kept in memory and preferences for the login
     * request, then reported with JiHuoApi, whose success result is not used.
     */
    override  fun onIdsValid(ids: String) {
        oaid = ids
        SPUtils.encode("oaid", oaid)

        EasyHttp.post(this)
            .api(JiHuoApi().JiHuoRequest("803", oaid))
            .request(object : HttpCallbackProxy<HttpData<JiHuoApi.JiHuo>>(this) {
                override fun onHttpSuccess(result: HttpData<JiHuoApi.JiHuo>) {
                }
            })

    }

}
