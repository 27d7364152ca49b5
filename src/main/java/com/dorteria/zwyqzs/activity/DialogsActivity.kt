/*
 * Presents an address-entry form as a full-width panel pinned to the bottom of the window and
 * saves the entered address to the server. Tapping the region field fetches the region list and
 * opens an AddressDialog. Its callback stores the chosen province, city and area in mProvince,
 * mCity and mArea and writes their joined text into et_address. The submit handler later reads
 * that text together with the three fields, so they hold empty strings until a region has been
 * picked. A successful save sets result code 1002 and finishes the activity.
 */
package com.dorteria.zwyqzs.activity

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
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
import com.dorteria.zwyqzs.http.api.UserAddressApi
import okhttp3.Call

/**
 * layoutId defaults to the address form layout, and getLayoutId simply returns it.
 */
class DialogsActivity(private val layoutId: Int = R.layout.edit_address_dialog) : BaseActivity() {

    override fun getLayoutId(): Int {
        return layoutId
    }

    var mProvince: String = ""
    var mCity: String = ""
    var mArea: String = ""
    var address: String = ""
    override fun initView() {
        // Outside touches are ignored rather than finishing the activity.
        setFinishOnTouchOutside(false)
        // The token is read once here, and both requests below use this captured value.
        val token = SPUtils.decodeString("TOKEN")
        val params = window.attributes
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        params.gravity = Gravity.BOTTOM
        window.attributes = params
        findViewById<View>(R.id.edit_close).setOnClickListener { finish() }
        // Each tap requests the region list again and builds a new picker, seeded with the current
        // province and city.
        findViewById<AppCompatTextView>(R.id.et_address).setOnClickListener {
            EasyHttp.get(this).api(token?.let {
                AddressApi().AddressRequest(
                    it
                )
            }).request(object : HttpCallbackProxy<HttpData<List<AddressDataBean>>>(this){
                override fun onHttpSuccess(result: HttpData<List<AddressDataBean>>) {
                    val addressDataBeans = result.getData()
                    // With null data no picker opens, and the tap has no visible effect.
                    if (addressDataBeans != null) {
                        AddressDialog.Builder(this@DialogsActivity)
                            .setAddressData(addressDataBeans)
                            .setProvince(mProvince)
                            .setCity(mCity)
                            .setListener { _, province, city, area ->
                                mProvince = province
                                mCity = city
                                // With no area, the text is province plus city, e.g. "A" + "B" =
                                // "AB", and mArea is emptied too.
                                mArea = area
                                if (TextUtils.isEmpty(area)) {
                                    address = "$province$city"
                                } else {
                                    address = "$province$city$area"
                                }
                                // The submit handler reads this text back as addr, so a picked
                                // region is what makes that check pass.
                                findViewById<AppCompatTextView>(R.id.et_address).text = address
                            }.show()
                    }
                }
            })
        }
        findViewById<View>(R.id.edit_submit).setOnClickListener {
            val name = findViewById<EditText>(R.id.edit_shouhuoren_name).text.toString().trim()
            val phone = findViewById<EditText>(R.id.edit_shouhuoren_phone).text.toString().trim()
            val addr = findViewById<AppCompatTextView>(R.id.et_address).text.toString().trim()
            val detailaddr = findViewById<EditText>(R.id.edit_detail_address).text.toString().trim()

            // All four values must be non-empty after trimming; if any is blank, the tap does
            // nothing and shows no message.
            if (!TextUtils.isEmpty(detailaddr) && !TextUtils.isEmpty(addr) && !TextUtils.isEmpty(
                    phone
                ) && !TextUtils.isEmpty(name)) {
                EasyHttp.post(this).api(token?.let {
                    UserAddressApi().UserAddressRequest(
                        it, detailaddr, mArea, mCity, "0", name, phone, mProvince
                    )
                }).request(object : HttpCallbackProxy<HttpData<UserAddressApi.UserAddress>>(this){
                    override fun onHttpSuccess(result: HttpData<UserAddressApi.UserAddress>) {
                        // EditAddressActivity checks for 1002 in onActivityResult to reload its
                        // list.
                        setResult(1002)
                        finish()
                    }

                    override fun onHttpFail(e: Throwable) {
                        super.onHttpFail(e)
                    }

                    override fun onHttpEnd(call: Call) {
                        super.onHttpEnd(call)
                    }
                })
            }
        }
    }

}
