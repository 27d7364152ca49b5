/*
 * Loads the video list with the stored token and the app's package id and, on success, lays it out
 * vertically with one VideoAdapter row per entry.
 */
package com.dorteria.zwyqzs.activity

import androidx.recyclerview.widget.RecyclerView
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy
import com.caltavan.loan.base_lib.BaseActivity
import com.caltavan.loan.base_lib.utils.SPUtils
import com.dorteria.zwyqzs.R
import com.dorteria.zwyqzs.adapter.VideoAdapter
import com.dorteria.zwyqzs.common.Constants
import com.dorteria.zwyqzs.http.HttpData
import com.dorteria.zwyqzs.http.api.VideoApi
import com.dorteria.zwyqzs.utils.RecycleUtils

/**
 * The video resources, one player per row.
 */
class VideoActivity(private val layoutId: Int = R.layout.video_activity) : BaseActivity() {
    override fun getLayoutId(): Int = layoutId

    override fun initView() {
        initTitleView("视频资料", false, 0)
        // The token is the one the login screens store under TOKEN; with none stored, no api
        // object is built for the request.
        val token = SPUtils.decodeString("TOKEN")
        EasyHttp.get(this)
            .api(token?.let { VideoApi().VideoRequest(it, Constants.PACKAGE_ID) })
            .request(object : HttpCallbackProxy<HttpData<VideoApi.DataBean>>(this) {
                override fun onHttpSuccess(result: HttpData<VideoApi.DataBean>) {
                    // A response without data returns here, leaving the list with no layout
                    // manager or adapter, so the screen stays empty.
                    val list = result.data ?: return
                    RecycleUtils.initXLin(this@VideoActivity, findViewById(R.id.video_recycle))
                    findViewById<RecyclerView>(R.id.video_recycle).adapter = VideoAdapter(list.list)
                }
            })
    }
}
