/*
 * Shows the user's saved addresses in a RecyclerView, lets a row be marked as selected, and opens
 * DialogsActivity to add a new one. The list is requested with the stored token from initView,
 * again on every onResume, and once more when DialogsActivity returns. Each successful response
 * builds a fresh AddressAdapter and replaces the previous one, so whatever selection the old
 * adapter held is discarded on each reload. token starts as an empty string and is only set in
 * initView, so the later requests depend on that assignment.
 */
package com.dorteria.zwyqzs.activity

import android.content.Intent
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy
import com.caltavan.loan.base_lib.BaseActivity
import com.caltavan.loan.base_lib.utils.SPUtils
import com.dorteria.zwyqzs.R
import com.dorteria.zwyqzs.adapter.AddressAdapter
import com.dorteria.zwyqzs.http.HttpData
import com.dorteria.zwyqzs.http.api.AddressListApi
import com.dorteria.zwyqzs.utils.RecycleUtils

class EditAddressActivity(private val layoutId: Int = R.layout.edit_address_activity) : BaseActivity() {

    override fun getLayoutId(): Int {
        return layoutId
    }
    var token:String = ""
    override fun initView() {
        findViewById<Toolbar>(R.id.address_back).setOnClickListener { finish() }
        // The !! throws a NullPointerException when no token has been stored, ending initView
        // before any request is made.
        token = SPUtils.decodeString("TOKEN")!!
        EasyHttp.get(this).api(AddressListApi().AddressListRequest(token)).request(object : HttpCallbackProxy<HttpData<List<AddressListApi.DataBean>>>(this) {
            override fun onHttpSuccess(result: HttpData<List<AddressListApi.DataBean>>) {
                val addressListData = result.getData()
                if (addressListData != null) {
                    RecycleUtils.initXLin(this@EditAddressActivity, findViewById(R.id.address_recycle))
                    var addressAdapter:AddressAdapter = AddressAdapter(this@EditAddressActivity, addressListData)
                    findViewById<RecyclerView>(R.id.address_recycle).adapter = addressAdapter
                    // Row clicks are only forwarded to the adapter's setSelect; no address is
                    // returned to another screen here.
                    addressAdapter.setSetOnItemClick(object : AddressAdapter.SetOnItemClick {
                        override fun setOnItemClick(position: Int) {
                            addressAdapter.setSelect(position)
                        }
                    })
                }
            }
        })

        findViewById<TextView>(R.id.add_address).setOnClickListener {
            // Request code 15 is the value onActivityResult matches to trigger a reload.
            startActivityForResult(Intent(this,DialogsActivity::class.java),15)
        }

    }

    /**
     * Runs each time the activity returns to the foreground, including right after DialogsActivity
     * closes.
     */
    override fun onResume() {
        super.onResume()
        // This request uses POST, where initView uses GET, for the same AddressListApi call.
        EasyHttp.post(this).api(AddressListApi().AddressListRequest(token)).request(object : HttpCallbackProxy<HttpData<List<AddressListApi.DataBean>>>(this) {
            override fun onHttpSuccess(result: HttpData<List<AddressListApi.DataBean>>) {
                val addressListData = result.getData()
                if (addressListData != null) {
                    RecycleUtils.initXLin(this@EditAddressActivity, findViewById(R.id.address_recycle))
                    var addressAdapter = AddressAdapter(this@EditAddressActivity, addressListData)
                    findViewById<RecyclerView>(R.id.address_recycle).adapter = addressAdapter
                    addressAdapter.setSetOnItemClick(object : AddressAdapter.SetOnItemClick {
                        override fun setOnItemClick(position: Int) {
                            addressAdapter.setSelect(position)
                        }
                    })
                }
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Either condition triggers a reload. Closing DialogsActivity with edit_close sets no
        // result, so resultCode is not 1002, yet requestCode 15 still matches and the list is
        // fetched again.
        if (requestCode == 15 || resultCode==1002) {
            EasyHttp.post(this).api(AddressListApi().AddressListRequest(token)).request(object : HttpCallbackProxy<HttpData<List<AddressListApi.DataBean>>>(this) {
                override fun onHttpSuccess(result: HttpData<List<AddressListApi.DataBean>>) {
                    val addressListData = result.getData()
                    // Null data leaves the current adapter and list untouched.
                    if (addressListData != null) {
                        RecycleUtils.initXLin(this@EditAddressActivity, findViewById(R.id.address_recycle))
                        var addressAdapter = AddressAdapter(this@EditAddressActivity, addressListData)
                        findViewById<RecyclerView>(R.id.address_recycle).adapter = addressAdapter
                        addressAdapter.setSetOnItemClick(object : AddressAdapter.SetOnItemClick {
                            override fun setOnItemClick(position: Int) {
                                addressAdapter.setSelect(position)
                            }
                        })
                    }
                }
            })
        }
    }


}
