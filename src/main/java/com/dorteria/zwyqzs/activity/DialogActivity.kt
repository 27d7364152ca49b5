/*
 * Collects a name, phone, region and detail address in a bottom-anchored window and posts them.
 * Tapping the address field fetches the region list with the stored token and opens AddressDialog.
 * The dialog's listener writes the chosen parts into mProvince, mCity, mArea and the field's text.
 * Submit reads four trimmed fields, stops if any is empty, and posts them. The activity then
 * finishes with result code 1001 on success or 1002 on failure.
 */
package com.dorteria.zwyqzs.activity

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.EditText

import androidx.appcompat.widget.AppCompatTextView

import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy
import com.caltavan.loan.base_lib.BaseActivity
import com.caltavan.loan.base_lib.utils.SPUtils
import com.dorteria.zwyqzs.R
import com.dorteria.zwyqzs.dialog.AddressDialog
import com.dorteria.zwyqzs.http.AddressDataBean
import com.dorteria.zwyqzs.http.HttpData
import com.dorteria.zwyqzs.http.api.AddressApi
import com.dorteria.zwyqzs.http.api.YaoQingApi

import okhttp3.Call

class DialogActivity(private  val  layoutId: Int = R.layout.edit_address_dialog): BaseActivity() {
    /**
     * mProvince and mCity are handed back to AddressDialog, so reopening it starts from the last
     * choice.
     */
    var mProvince = ""
    var mCity = ""
    var mArea = ""
    /**
     * Holds the last picked region text. The submit handler reads the field's text instead of this
     * property.
     */
    var address = ""
    override fun getLayoutId(): Int {
        return layoutId
    }

    override fun initView() {
        // Touches outside the window do not finish the activity.
        setFinishOnTouchOutside(false)
        var token = SPUtils.decodeString("TOKEN")
        val dialogWindow: Window = window
        // The window spans the full width, wraps its height and sits at the bottom. These
        // attributes take effect only once they are written back with setAttributes.
        val lp: WindowManager.LayoutParams = dialogWindow.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT //宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT // 高度
        lp.gravity = Gravity.BOTTOM //底部

        dialogWindow.setAttributes(lp)
        val activity = this
        findViewById<View>(R.id.edit_close).setOnClickListener {
            finish()
        }
        findViewById<AppCompatTextView>(R.id.et_address).setOnClickListener {
            // Each tap sends a new request, and each success opens a new dialog. A null data list
            // opens nothing.
            EasyHttp.get(activity)
                .api(token?.run { AddressApi().AddressRequest(token) })
                .request(object : HttpCallbackProxy<HttpData<List<AddressDataBean>>>(activity) {
                    override fun onHttpSuccess(result: HttpData<List<AddressDataBean>>) {
                        val bean = result.data
                        if (bean != null) {
                            AddressDialog.Builder(activity)
                                .setAddressData(bean)
                                .setProvince(mProvince)
                                .setCity(mCity)
                                .setListener { dialog, province, city, area ->
                                    mProvince = province
                                    mCity = city
                                    // With an empty area the text is province + city, so "A" and
                                    // "B" give "AB". In that case mArea keeps any earlier area.
                                    if (TextUtils.isEmpty(area)) {
                                        address = province + city
                                    } else {
                                        mArea = area
                                        address = province + city + area
                                    }
                                    findViewById<AppCompatTextView>(R.id.et_address).setText(address)
                                }
                                .show()
                        }
                    }

                })

        }
        findViewById<View>(R.id.edit_submit).setOnClickListener{
            var name = findViewById<EditText>(R.id.edit_shouhuoren_name).text.toString().trim()
            var phone = findViewById<EditText>(R.id.edit_shouhuoren_phone).text.toString().trim()
            var address = findViewById<AppCompatTextView>(R.id.et_address).text.toString().trim()
            var detailAddress = findViewById<EditText>(R.id.edit_detail_address).text.toString().trim()
            // Checks run from detail address to name. The first empty field returns with no
            // message and no request.
            if (TextUtils.isEmpty(detailAddress))
                return@setOnClickListener
            if (TextUtils.isEmpty(address))
                return@setOnClickListener
            if (TextUtils.isEmpty(phone))
                return@setOnClickListener
            if (TextUtils.isEmpty(name))
                return@setOnClickListener
            // As with the address lookup, api() receives null when no token is stored.
            EasyHttp.post(activity)
                .api(token?.run { YaoQingApi().YaoQingRequest(token, name, phone, address, detailAddress)})
                .request(object : HttpCallbackProxy<HttpData<YaoQingApi.YaoQing>>(activity){
                    override fun onHttpSuccess(result: HttpData<YaoQingApi.YaoQing>) {
                        setResult(1001)
                        finish()
                    }

                    // A failure still closes the activity after the proxy's own failure handling,
                    // so the user must reopen it to retry.
                    override fun onHttpFail(throwable: Throwable?) {
                        super.onHttpFail(throwable)
                        setResult(1002)
                        finish()

                    }

                    override fun onHttpEnd(call: Call?) {
                        super.onHttpEnd(call)
                    }

                })
        }
    }
}
