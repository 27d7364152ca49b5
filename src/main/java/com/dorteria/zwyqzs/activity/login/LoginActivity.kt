/*
 * Phone-number and SMS-code login screen. initView builds the agreement text and wires the
 * get-code button and the login button. The get-code button checks the agreement box and the
 * number, then sends a request through sendCode; SendCodeCallback then stores a countdown in
 * timer. The two text watchers share phoneLength, so the login button is enabled only for an
 * 11-character number and a 4-character code. Login posts LoginApi, and LoginSuccessCallback reads
 * loginPhone from here. onIdsValid separately posts JiHuoApi with the received ids.
 */
package com.dorteria.zwyqzs.activity.login

import android.graphics.Color
import android.os.CountDownTimer
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.KeyEvent
import android.view.View
import android.widget.EditText

import com.hjq.http.EasyHttp
import com.caltavan.loan.base_lib.BaseActivity
import com.caltavan.loan.base_lib.weight.ActivityManagers
import com.caltavan.loan.base_lib.weight.XToast
import com.dorteria.zwyqzs.R
import com.dorteria.zwyqzs.http.api.JiHuoApi
import com.dorteria.zwyqzs.http.api.LoginApi
import com.dorteria.zwyqzs.http.api.SendSmsApi
import com.dorteria.zwyqzs.utils.DemoHelper

import kotlinx.android.synthetic.main.login_activity.*

class LoginActivity(private val layoutId : Int = R.layout.login_activity) : BaseActivity() ,DemoHelper.AppIdsUpdater{
    // Holds the string last passed to onIdsValid. It stays empty until that callback runs.
    private var oaid:String? = ""

    override fun getLayoutId(): Int {
        return layoutId
    }
    // SendCodeCallback assigns this after a code is sent. onDestroy cancels it so the countdown
    // stops when the screen is gone.
    var timer : CountDownTimer? = null
    // Written by sendCode and by the login click. LoginSuccessCallback stores it under LOGIN_PHON.
    var loginPhone = ""
    var mCode = ""
    // The pattern needs 11 digits: a 1, then 3–9, then nine more. For example, 13812345678 passes
    // and 12812345678 fails.
    val PHONE_PATTERN = "^1[3-9]\\d{9}$"//正则表达式验证手机号
    override fun initView() {
        // Span ranges are character indices with an exclusive end. The first span covers indices
        // 7–11 and the second covers 14–19, so editing this text means moving both ranges.
        var agreement = SpannableString("我已阅读且同意《用户协议》与《隐私政策》")
        agreement.setSpan(object : ClickableSpan(){
            override fun onClick(widget: View) {
                // Both spans write "type" into the same bundle, using 1 here and 2 below, so each
                // tap overwrites the value before navigating.
                bundle.putInt("type",1)
                GoPath("/main/WebViewActivity",bundle)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Color.parseColor("#FF9918")
                ds.isUnderlineText = false
            }
        },7,12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        agreement.setSpan(object : ClickableSpan(){
            override fun onClick(widget: View) {
                bundle.putInt("type",2)
                GoPath("/main/WebViewActivity",bundle)

            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Color.parseColor("#FF9918")
                ds.isUnderlineText = false
            }
        },14,20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // A transparent highlight hides the tap background. LinkMovementMethod is required for the
        // ClickableSpan onClick calls to fire.
        login_phone_agreement_tv.setHighlightColor(resources.getColor(android.R.color.transparent))
        login_phone_agreement_tv.movementMethod = LinkMovementMethod.getInstance()
        login_phone_agreement_tv.text = agreement
        login_phone_code.setOnClickListener {
            if(login_phone_check_cb.isChecked){
                // Validation runs before the empty check, so an empty field still shows the
                // invalid-number toast before the early return.
                val isValid = validatePhoneNumberWithCustomRegex(login_phone_edittext)//验证手机号是否正确
                if(login_phone_edittext.text.toString().trim { it <= ' ' }.length==0){
                    return@setOnClickListener
                }
                if(isValid){
                    sendCode()
                }
            }else{
                XToast.showToast("请先阅读并同意协议")
            }
        }
        login_phone_edittext.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s != null) {
                    // Stores the untrimmed length. Only the code watcher reads it.
                    phoneLength = s.length
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        login_phone_code_edittext.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The button state is re-evaluated only when the code text changes. Editing the
                // number afterwards leaves the button as it was.
                if(phoneLength==11 && s?.length==4){
                    login_phone_one_click.isEnabled = true
                }else{
                    login_phone_one_click.isEnabled = false
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
        login_phone_one_click.setOnClickListener {
            mCode = login_phone_code_edittext.text.toString().trim{ it <= ' ' }
            loginPhone = login_phone_edittext.text.toString().trim { it <= ' ' }
            // This validates before the empty checks, so the invalid-number toast can appear even
            // when only the code is empty.
            val isTrue = validatePhoneNumberWithCustomRegex(login_phone_edittext)
            if(loginPhone.isEmpty() || mCode.isEmpty()){
                return@setOnClickListener
            }else{
                if (login_phone_check_cb.isChecked()) {
                    if(isTrue){
                        // A successful response goes to LoginSuccessCallback, which saves the
                        // session and navigates away.
                        EasyHttp.post(this)
                            .api(
                                LoginApi().loginRequest(
                                    loginPhone,
                                    "803",
                                    mCode,
                                    "38"
                                )
                            )
                            .request(
                                LoginSuccessCallback(
                                    this@LoginActivity
                                )
                            )
                    }
                }else{
                    XToast.showToast("请先阅读并同意协议")
                }
            }
        }
    }

    private fun sendCode() {
        // Refreshes loginPhone with the trimmed number. On success, SendCodeCallback starts the
        // countdown on the code button.
        loginPhone = login_phone_edittext.text.toString().trim { it<=' '}
        EasyHttp.post(this)
            .api(SendSmsApi().sendSms(loginPhone,"803"))
            .request(SendCodeCallback(
                this@LoginActivity
            ))
    }
    /**
     * 手机号验证 使用自定义正则表达式
     */
    private fun validatePhoneNumberWithCustomRegex(editText: EditText): Boolean {
        // Characters up to a space are trimmed first. An empty or non-matching result shows a
        // toast and returns false.
        val phoneNumber = editText.text.toString().trim { it <= ' ' }
        val flag =  !TextUtils.isEmpty(phoneNumber)&&phoneNumber.matches(Regex(PHONE_PATTERN))
        if (!flag) {
            XToast.showToast("请输入有效的11位手机号")
            return false
        }
        return true
    }
    // Shared between the two text watchers.
    var phoneLength = 0
    override fun initData() {
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when(keyCode){
            // Back exits the whole app through ActivityManagers instead of going back one screen.
            // Other keys return false without calling super.
            KeyEvent.KEYCODE_BACK->{
                ActivityManagers.INSTANCE.exitApp(this)
                return true
            }
        }
        return false
    }

    override fun onDestroy() {
        timer?.cancel()
        super.onDestroy()
    }

    // The ids parameter is non-null, so the let block always builds the request.
    override fun onIdsValid(ids: String) {
        oaid = ids
        EasyHttp.post(this)
            .api(oaid?.let { JiHuoApi().JiHuoRequest("803", it) })
            .request(JiHuoCallback(this))
    }
}
