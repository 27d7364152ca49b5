/*
 * Builds the account page: it shows the stored login phone, sends taps on its rows to other
 * screens by path, and handles logout and account cancellation. initClickListener must register
 * the fragment on each row so that onClick can switch on the view id. Logout and cancellation
 * share one path: a confirmation dialog, then a post request, and on success the stored login flag
 * is cleared and the main screen opens.
 */
package com.dorteria.zwyqzs.fragment

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy
import com.caltavan.loan.base_lib.BaseFragment
import com.caltavan.loan.base_lib.utils.SPUtils
import com.caltavan.loan.base_lib.weight.XToast
import com.dorteria.zwyqzs.R
import com.dorteria.zwyqzs.dialog.LoginOutDialog
import com.dorteria.zwyqzs.http.HttpData
import com.dorteria.zwyqzs.http.api.LoginOutApi

class HPMineFragment(private val layoutId: Int = R.layout.happy_mine_fragment) : BaseFragment() {

    override fun getLayoutId() = layoutId

    override fun initView() {
        requireView().findViewById<TextView>(R.id.phone_tv).text =
            SPUtils.decodeString("LOGIN_PHON")
        // The phone icon is shown only when the value stored under "LOGIN_PHON" is non-empty;
        // TextUtils.isEmpty also treats null as empty.
        if (!TextUtils.isEmpty(SPUtils.decodeString("LOGIN_PHON"))) {
            requireView().findViewById<View>(R.id.phone_icon).visibility = View.VISIBLE
        } else {
            requireView().findViewById<View>(R.id.phone_icon).visibility = View.GONE
        }
    }

    override fun initClickListener() {
        super.initClickListener()
        // Each row registered here needs a matching branch in onClick, and a row missing from
        // either place does nothing when tapped.
        requireView().findViewById<RelativeLayout>(R.id.tuichu).setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(R.id.zhuxiao).setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(R.id.my_yinsi).setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(R.id.guanyu).setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(R.id.shenqing).setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(R.id.my_yonghu).setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(R.id.zhaiwuyouhua).setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(R.id.my_yongjin).setOnClickListener(this)

    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.guanyu -> {//意见反馈
                GoPath("/main/YiJianActivity")
            }

            R.id.zhuxiao -> {//注销
                loginout(1)
            }

            R.id.tuichu -> {//退出登录
                loginout(0)
            }

            R.id.shenqing -> {//我的申请
                GoPath("/main/MyShenQingActivity")
            }

            R.id.my_yonghu -> {//用户协议
                // Both agreement rows open the same web view screen and differ only in the "type"
                // value, 1 here and 2 below; if bundle is null, nothing is put.
                bundle?.putInt("type", 1)
                GoPath("/main/WebViewActivity", bundle)
            }

            R.id.my_yinsi -> {//隐私协议
                bundle?.putInt("type", 2)
                GoPath("/main/WebViewActivity", bundle)
            }

            R.id.zhaiwuyouhua -> {//债务优化
                GoPath("/main/YouHuaZiYuanActivity")
            }

            R.id.my_yongjin -> {//用户反馈
                GoPath("/main/SubmitFangActivity")
            }

        }
    }

    private fun loginout(type: Int) {
        // A type of 0 means logout and 1 means cancellation, and the request runs only when the
        // dialog calls this lambda.
        LoginOutDialog.newInstance(type) {
            lognOutTask(type)
        }.setDimAmount(0.3F)
            .setGravity(Gravity.CENTER)
            .setMargin(55)
            .setOutCancel(true)
            .show(activity?.supportFragmentManager)

    }

    private fun lognOutTask(type: Int) {
        EasyHttp.post(this).api(LoginOutApi().loginOutRequest())
            .request(object : HttpCallbackProxy<HttpData<LoginOutApi.LoginOutBean>>(this) {
                override fun onHttpSuccess(result: HttpData<LoginOutApi.LoginOutBean>) {
                    // The login flag is cleared before navigation, and the type chosen in onClick
                    // picks the toast text.
                    SPUtils.encode("IS_LOGIN", false)
                    GoPath("/main/MainActivity")
                    if (type == 0) {
                        XToast.showToast("退出成功")
                    } else {
                        XToast.showToast("注销成功")
                    }
                }
            })
    }


}
