/*
 * Shows the detail page of one service item. initView configures the WebView and a click target,
 * and initData requests the detail for the fixed id "17". On success the response fills the video
 * player, the banner image and the WebView. Before loadweb shows the introduce HTML, getHtmlData
 * wraps it in a page head that fits the viewport and scales images to the screen width.
 */
package com.dorteria.zwyqzs.activity

import android.os.Build
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import cn.jzvd.JzvdStd
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy
import com.caltavan.loan.base_lib.BaseActivity
import com.dorteria.zwyqzs.R
import com.dorteria.zwyqzs.http.HttpData
import com.dorteria.zwyqzs.http.api.GetServiceDetailApi
import com.dorteria.zwyqzs.utils.MyUtils

class ServiceDetailActivity (private val layoutId: Int= R.layout.service_detail_activity ) :
    BaseActivity() {
    override fun getLayoutId(): Int {
        return layoutId
    }
    override fun initView() {
        initTitleView("服务项详情")

        // WebSettings belongs to this WebView, so these settings also apply to the content that
        // loadweb loads later.
        val webSetting: WebSettings = findViewById<WebView>(R.id.webView).getSettings()
        webSetting.setJavaScriptEnabled(true)
        webSetting.setLoadsImagesAutomatically(true)
        webSetting.setDomStorageEnabled(true)
        // setMixedContentMode exists only from API 21 (LOLLIPOP), hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW)
        }


        //自适应屏幕
        webSetting.setUseWideViewPort(true)
        // Together with the wide viewport, this zooms the page out so its full content width fits
        // the screen.
        webSetting.setLoadWithOverviewMode(true)

        findViewById<WebView>(R.id.webView).setVerticalScrollBarEnabled(false)
        findViewById<WebView>(R.id.webView).setHorizontalScrollBarEnabled(false)
        // Tapping the layouts container routes to the path "/main/MyShenQingActivity" through
        // GoPath.
        findViewById<LinearLayout>(R.id.layouts).setOnClickListener {
            GoPath("/main/MyShenQingActivity")
        }



    }

    override fun initData() {
        getDetailByIdTask()
    }

    private fun getDetailByIdTask() {
        EasyHttp.get(this)
            .api(GetServiceDetailApi().getDetailRequest("17"))
            .request(object : HttpCallbackProxy<HttpData<GetServiceDetailApi.ServiceDetailBean>>(this) {
                override fun onHttpSuccess(result: HttpData<GetServiceDetailApi.ServiceDetailBean>) {
                    val data = result.data

                    if (data != null) {
                            // With no video URL, the player is hidden; otherwise it is shown, its
                            // poster gets the cover image with corners rounded to 20 px, and it is
                            // set up to play.
                            if(data.videoUrl.isNullOrEmpty()){
                                findViewById<JzvdStd>(R.id.videoplayer).visibility= View.GONE
                            }else{
                                findViewById<JzvdStd>(R.id.videoplayer).visibility= View.VISIBLE
                                Glide.with(this@ServiceDetailActivity).load(data.coverUrl).apply(RequestOptions.bitmapTransform(RoundedCorners(20)))
                                    .into( findViewById<JzvdStd>(R.id.videoplayer).posterImageView)
                                findViewById<JzvdStd>(R.id.videoplayer).setUp(
                                    MyUtils.isEmpty(data.videoUrl),
                                    "", 0)
                            }

                        // The banner image loads whether or not a video exists, using the same 20
                        // px corner rounding.
                        Glide.with(this@ServiceDetailActivity).load(data.imageUrl).apply(RequestOptions.bitmapTransform(RoundedCorners(20)))
                            .into( findViewById<ImageView>(R.id.banner_img))
                        this@ServiceDetailActivity.loadweb(data.introduce)
                    }
                }
            })
    }
    /**
     * Concatenates head, body and closing tags, so the result is never null despite the nullable
     * type; for example, "<p>x</p>" becomes "<html><head>…</head><body><p>x</p></body></html>".
     */
    fun getHtmlData(bodyHTML: String?): String? {
        val head =
            "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width:100%; width:100%; height:auto!important; margin:0;padding:0}</style></head><body>"
        return "$head$bodyHTML</body></html>"
    }

    /**
     * Because getHtmlData never returns null, the let block always runs; a null base URL makes
     * WebView load the data as about:blank, so relative links in the HTML have nothing to resolve
     * against.
     */
    fun loadweb(html: String?) {
        getHtmlData(html)?.let {
            findViewById<WebView>(R.id.webView).loadDataWithBaseURL(null, it, "text/html", "UTF-8", null)
        }
    }

}
