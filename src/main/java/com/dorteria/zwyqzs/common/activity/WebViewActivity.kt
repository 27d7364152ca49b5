/*
 * Shows one agreement page as HTML fetched from the server, chosen by an int type. The ARouter
 * injector class sets type from the "type" intent extra, defaulting to 0, and type must be set
 * before initView and initData run. initView picks the title and initData picks the request, and
 * each successful response's content goes to loadweb, which renders it in the BrowserView.
 */
package com.dorteria.zwyqzs.common.activity

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy
import com.caltavan.loan.base_lib.BaseActivity
import com.dorteria.zwyqzs.R
import com.dorteria.zwyqzs.http.HttpData
import com.dorteria.zwyqzs.http.api.AboutProtocolApi
import com.dorteria.zwyqzs.http.api.MyProtocolApi
import com.dorteria.zwyqzs.weight.BrowserView

class WebViewActivity @JvmOverloads constructor(private val layoutId: Int = R.layout.my_web_activity) :
    BaseActivity() {

    companion object {
        const val TYPE = "type" // 0 关于我们  1 用户协议  2.隐私协议



        const val URL = "url"     // 链接
        const val TITLE = "title" // 标题


    }

    @Autowired(name = TYPE)
    @JvmField
    var type = 0

    private var title = ""
    override fun getLayoutId(): Int {
        return layoutId
    }

    override fun initView() {
        // Any type other than 0, 1 or 2 leaves the title empty.
        when (type) {
            0 -> title = "关于我们"
            1 -> title = "用户协议"
            2 -> title = "隐私协议"

        }
        initTitleView(title, false, 1)
    }


    override fun initData() {
        super.initData()
        // Type 0 uses the about request; every other value, including unknown ones, goes to
        // getProtocalTask.
        when (type) {
            0 -> {
                getAboutProtocalTask()
            }

            else -> {
                getProtocalTask(type)
            }


        }

    }


    fun loadweb(html: String) {
        val webView = findViewById<BrowserView>(R.id.webView)

        // The base URL and history URL are null, so relative links in the HTML have no base to
        // resolve against.
        webView.loadDataWithBaseURL(
            null,
            html,
            "text/html",
            "UTF-8",
            null
        )
    }

    private fun getAboutProtocalTask() {
        val api = AboutProtocolApi().aboutProtocalRequest("67")
        EasyHttp.get(this).api(api).request(object :
            HttpCallbackProxy<HttpData<AboutProtocolApi.ProtocolBean>>(this@WebViewActivity) {

            override fun onHttpSuccess(result: HttpData<AboutProtocolApi.ProtocolBean>) {

                result.getData()?.let {

                    loadweb(it.content)
                }
            }
        })

    }

    private fun getProtocalTask(type: Int) {
        // Type 1 sends id 27; 2 or any other non-zero value sends 26.
        val id = if (type == 1) "27" else "26"
        val api = MyProtocolApi().protocalRequest(id)
        EasyHttp.get(this).api(api).request(object :
            HttpCallbackProxy<HttpData<MyProtocolApi.ProtocolBean>>(this@WebViewActivity) {

            override fun onHttpSuccess(result: HttpData<MyProtocolApi.ProtocolBean>) {

                result.getData()?.let {
                    loadweb(it.content)
                }
            }
        })

    }

}
