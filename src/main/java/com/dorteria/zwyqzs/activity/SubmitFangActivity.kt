/*
 * Shows this user's invitees in a vertical list loaded with the stored token, and opens
 * DialogActivity for result from the lingqu button. A 1001 answer toasts success and reloads the
 * list, so each invitee's status reflects the claim; 1002 only toasts. Any other result code, such
 * as a dismissed dialog, is ignored.
 */
package com.dorteria.zwyqzs.activity

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy
import com.caltavan.loan.base_lib.BaseActivity
import com.caltavan.loan.base_lib.utils.SPUtils
import com.caltavan.loan.base_lib.weight.XToast
import com.dorteria.zwyqzs.R
import com.dorteria.zwyqzs.adapter.YaoQingAdapter
import com.dorteria.zwyqzs.http.HttpData
import com.dorteria.zwyqzs.http.api.YaoQingListApi
import com.dorteria.zwyqzs.utils.RecycleUtils

/**
 * 我的佣金: the users this user invited, and the reward claim, which DialogActivity answers with
 * 1001 (claimed) or 1002 (refused).
 */
class SubmitFangActivity(private val layoutId: Int = R.layout.submit_fang_activity) : BaseActivity() {
    override fun getLayoutId(): Int = layoutId

    override fun initView() {
        initTitleView("我的佣金", false, 0)
        findViewById<View>(R.id.lingqu).setOnClickListener {
            // Request code 16 is never read back; onActivityResult branches on the result code
            // alone.
            startActivityForResult(Intent(this, DialogActivity::class.java), 16)
        }
        loadInvitees()
    }

    private fun loadInvitees() {
        val token = SPUtils.decodeString("TOKEN")
        EasyHttp.get(this)
            .api(token?.let { YaoQingListApi().YaoQingListRequest(it) })
            .request(object : HttpCallbackProxy<HttpData<List<YaoQingListApi.ListBean>>>(this) {
                override fun onHttpSuccess(result: HttpData<List<YaoQingListApi.ListBean>>) {
                    // Each successful load sets the layout manager again and swaps in a new
                    // adapter over the fresh list, so a reload replaces the rows rather than
                    // appending to them.
                    RecycleUtils.initXLin(this@SubmitFangActivity, findViewById(R.id.yaoqing_recycle))
                    findViewById<RecyclerView>(R.id.yaoqing_recycle).adapter = YaoQingAdapter(result.data)
                }
            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            1001 -> {
                XToast.showToast("领取成功")
                loadInvitees()
            }
            1002 -> XToast.showToast("领取失败")
        }
    }
}
