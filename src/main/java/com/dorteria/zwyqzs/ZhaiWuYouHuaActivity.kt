/*
 * Shows a titled list of documents fetched with the stored token and Constants.PACKAGE_ID, and
 * opens the detail route for a tapped item. The layout manager and adapter are set up only when
 * the response carries data. Tapping a row puts the item's id into bundle when the item exists,
 * then navigates with that bundle.
 */
package com.dorteria.zwyqzs

import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy
import com.caltavan.loan.base_lib.BaseActivity
import com.caltavan.loan.base_lib.utils.SPUtils
import com.dorteria.zwyqzs.adapter.XiangGuanAdapter
import com.dorteria.zwyqzs.common.Constants
import com.dorteria.zwyqzs.http.HttpData
import com.dorteria.zwyqzs.http.api.ZiLiaoApi
import com.dorteria.zwyqzs.utils.RecycleUtils

import kotlinx.android.synthetic.main.xiangguan_activity.*

class ZhaiWuYouHuaActivity(private val layoutId: Int = R.layout.xiangguan_activity) : BaseActivity() {
    override fun getLayoutId(): Int = layoutId

    override fun initView() {
        initTitleView("资料文档", false, 0)
        val token = SPUtils.decodeString("TOKEN")
        EasyHttp.get(this)
            .api(token?.let { ZiLiaoApi().ZiLiaoRequest(it, Constants.PACKAGE_ID) })
            .request(object : HttpCallbackProxy<HttpData<ZiLiaoApi.DataBean>>(this) {
                override fun onHttpSuccess(result: HttpData<ZiLiaoApi.DataBean>) {
                    // result.code is not checked here, so any response with non-null data is
                    // shown.
                    val list = result.data
                    if (list!=null){

                        RecycleUtils.initXLin(this@ZhaiWuYouHuaActivity, xiangguan_recycle)
                        val adapter= XiangGuanAdapter(list.list)
                        xiangguan_recycle.adapter = adapter
                        // The click looks the item up in list.list by position. Navigation happens
                        // even when that item is null; in that case no id is put into bundle for
                        // this tap.
                        adapter.setOnItemClickListener { adapter, view, position ->
                            val item = list.list?.get(position)
                            if (item!=null){
                                bundle.putInt("id",item.id)
                            }
                            GoPath("/main/ContentDetailActivity",bundle)
                        }

                    }
                }
            })
    }
}
