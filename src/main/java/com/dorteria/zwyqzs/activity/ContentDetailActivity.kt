/*
 * Shows one detail entry fetched by id. initView reads the "id" extra and the stored "TOKEN", then
 * sends a single GET through EasyHttp. On success it fills the date, image and title, and loads
 * the returned HTML into an embedded BrowserView. Tapping the image closes the screen.
 */
package com.dorteria.zwyqzs.activity

import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy
import com.caltavan.loan.base_lib.BaseActivity
import com.caltavan.loan.base_lib.utils.SPUtils
import com.dorteria.zwyqzs.R
import com.dorteria.zwyqzs.adapter.ShenQingAdapter
import com.dorteria.zwyqzs.http.HttpData
import com.dorteria.zwyqzs.http.api.ZhaiWuDetailApi
import com.dorteria.zwyqzs.weight.BrowserView

import okhttp3.Call

import java.text.SimpleDateFormat
import java.util.Date

class ContentDetailActivity(private  val layoutId:Int = R.layout.content_detail_activity) : BaseActivity() {
    override fun getLayoutId(): Int {
        return layoutId
    }

    override fun initView() {
        // A missing "id" extra gives 0, which is sent as the string "0".
        var id = intent.getIntExtra("id", 0)
        val activity = this
        // The picture is later loaded into this same ImageView, so tapping the picture is what
        // closes the screen.
        findViewById<ImageView>(R.id.conten_detail_img).setOnClickListener {
            finish()
        }
        var token = SPUtils.decodeString("TOKEN")
        // The request object is built only when a token is stored; otherwise api() receives null.
        EasyHttp.get(this)
            .api(token?.run { ZhaiWuDetailApi().ZhaiWuDetailRequest(token,id.toString()) })
            .request(object : HttpCallbackProxy<HttpData<ZhaiWuDetailApi.DateBean>>(this) {
                override fun onHttpSuccess(result: HttpData<ZhaiWuDetailApi.DateBean>) {
                    var beans = result.data
                    var content = beans?.content
                    // Views are filled only when content is non-null, so beans is non-null there
                    // and the `!!` call cannot throw.
                    if (content!=null){
                        findViewById<TextView>(R.id.ziliaodetaildate).text = ShenQingAdapter.timestampToDate(beans!!.addTime, "yyyy-MM-dd")
                        Glide.with(activity)
                            .load(beans.imgUrl)
                            .into(findViewById<ImageView>(R.id.conten_detail_img))
                        findViewById<TextView>(R.id.ziliaodetailtitle).text = beans.title
                        // Nested scrolling is turned off on the web view, so its scroll gestures
                        // are not passed up to a nested-scrolling parent.
                        findViewById<BrowserView>(R.id.webViews).setNestedScrollingEnabled(false)
                        // The HTML goes in as text, so a '#' or '%' in it is not read as part of a
                        // data: URL.
                        findViewById<BrowserView>(R.id.webViews).loadDataWithBaseURL(null,content,"text/html","UTF-8",null)
                    }
                }

                // Both the end and fail overrides only call through to the proxy's own handling.
                override fun onHttpEnd(call: Call?) {
                    super.onHttpEnd(call)
                }

                override fun onHttpFail(throwable: Throwable?) {
                    super.onHttpFail(throwable)
                }

            })

    }

    /**
     * Treats the value as milliseconds since the epoch and formats it in the device's default time
     * zone and locale. For example, 0 with "yyyy-MM-dd" gives "1970-01-01" in a UTC zone.
     */
    fun timestampToDate(timestamp: Long, formatPattern: String): String {
        val format = SimpleDateFormat(formatPattern)
        val date = Date(timestamp)
        return format.format(date)
    }
}
