/*
 * Builds the home screen: it loads a banner carousel and an article list from the server, starts
 * two scrolling text tickers from fixed local lists, and wires four tap targets to a bottom
 * dialog. Each dialog submission runs a two-step chain: first a POST of the entered amount and
 * type with the stored token, then, only on code 200, a GET of the user's plan. The plan's review
 * flag decides between a confirmation toast and opening a stored link through MyUtils.toKF. The
 * token and link are read from SPUtils only when a step needs them, so the fragment keeps no state
 * besides its layout id.
 */
package com.dorteria.zwyqzs.fragment

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy
import com.caltavan.loan.base_lib.BaseFragment
import com.caltavan.loan.base_lib.utils.SPUtils
import com.caltavan.loan.base_lib.weight.XToast
import com.sunfusheng.marqueeview.MarqueeView
import com.youth.banner.Banner
import com.youth.banner.Transformer
import com.youth.banner.loader.ImageLoader
import com.dorteria.zwyqzs.R
import com.dorteria.zwyqzs.adapter.PlanAdapter
import com.dorteria.zwyqzs.common.Constants
import com.dorteria.zwyqzs.dialog.SendFADialog
import com.dorteria.zwyqzs.http.HttpData
import com.dorteria.zwyqzs.http.api.BannerApi
import com.dorteria.zwyqzs.http.api.MyPlanApi
import com.dorteria.zwyqzs.http.api.SendZiXunApi
import com.dorteria.zwyqzs.http.api.ZiXunApi
import com.dorteria.zwyqzs.impl.SuccesListenter
import com.dorteria.zwyqzs.utils.MyUtils
import com.dorteria.zwyqzs.utils.RecycleUtils
import okhttp3.Call

/**
 * The layout to inflate is taken as a constructor argument rather than fixed, so the same screen
 * logic can run over another layout that has the same view ids.
 */
class HomeFragment(private val layoutId: Int) : BaseFragment() {
    /**
     * Android re-creates fragments through a no-argument constructor, so this one must stay; it
     * falls back to the home_fragment layout.
     */
    constructor() : this(R.layout.home_fragment)

    /**
     * Returns whichever id was passed in, home_fragment when the no-argument constructor was used.
     */
    override fun getLayoutId(): Int = layoutId

    /**
     * The three loads start before any listener is attached, and each completes on its own, so the
     * banner, tickers and list can appear in any order. The !! lookups below throw a
     * NullPointerException if the view is not yet created or an id is absent from the layout, so
     * this must run only after inflation.
     */
    override fun initView() {
        getHomeBannerTask()
        getHomeHorseRaceLamp()
        getZiXun()
        // Dialog type 0 is used here and again by home_submit, while wangdai uses 1 and xindai
        // uses 2; the dialog hands back debtAmount and type, and both are sent unchanged in the
        // POST.
        view?.findViewById<LinearLayout>(R.id.xinyongka)!!.setOnClickListener {
            SendFADialog.newInstance(0, object : SuccesListenter{
                override fun onSuccessListeners(debtAmount: String, type: String) {
                    // The token is read at submit time, so a login after this view was built is
                    // seen.
                    val token = SPUtils.decodeString("TOKEN")
                    // With no stored token, a null api is passed to the request instead of the
                    // call being skipped, and the follow-up GET below gets the same null
                    // treatment.
                    EasyHttp.post(this@HomeFragment)
                        .api(if (token == null) null else SendZiXunApi().SendZiXunRequest(token,debtAmount,type))
                        .request(object : HttpCallbackProxy<HttpData<SendZiXunApi.SendZiXun?>>(this@HomeFragment) {
                            override fun onHttpSuccess(result: HttpData<SendZiXunApi.SendZiXun?>) {
                                // Only code 200 moves on to the plan lookup; any other code ends
                                // the chain here with no message shown.
                                if (result.code==200){
                                    // The plan is re-fetched only after the submission succeeds,
                                    // so its review flag reflects the state after this submission.
                                    EasyHttp.get(this@HomeFragment)
                                        .api(if (token == null) null else MyPlanApi().myPlanRequest("1.1","0",token,"803"))
                                        .request(object : HttpCallbackProxy<HttpData<MyPlanApi.MyPlanBean?>>(this) {
                                            override fun onHttpSuccess( result: HttpData<MyPlanApi.MyPlanBean?>) {
                                                if(result.code==200){
                                                    if(result.data!=null){
                                                        // Only an explicit false shows the confirmation;
                                                        // true and null both go to the link branch, because
                                                        // null == false is false in Kotlin.
                                                        if (result.data?.reviewStatus==false){
                                                            XToast.showToast("已提交！稍后客服会联系您")
                                                        }else{
                                                            var linkUrl = SPUtils.decodeString("LINK_URL")
                                                            // A null or empty LINK_URL shows the install message
                                                            // instead of opening anything; otherwise toKF gets
                                                            // the fragment's context, which is null once the
                                                            // fragment is detached.
                                                            if (linkUrl == null || TextUtils.isEmpty(linkUrl)) {
                                                                XToast.showToast("检查到您手机没有安装微信，请安装后使用该功能")
                                                            } else {
                                                                MyUtils.toKF(context, linkUrl)
                                                            }
                                                        }
                                                    }else{
                                                            // A 200 response with no plan data gets the same
                                                            // confirmation as an unreviewed plan.
                                                            XToast.showToast("已提交！稍后客服会联系您")
                                                    }
                                                }
                                            }
                                        })
                                }
                            }

                            // Only calls the parent, so behavior is the same as leaving this
                            // method out.
                            override fun onHttpEnd(call: Call) {
                                super.onHttpEnd(call)
                            }

                            // Failures go to the parent handler alone; the dialog has already
                            // closed by then, and nothing here retries or tells the user.
                            override fun onHttpFail(throwable: Throwable) {
                                super.onHttpFail(throwable)
                            }
                        })
                }
            }).setDimAmount(0.3f).setGravity(Gravity.BOTTOM).setOutCancel(false).show(fragmentManager)
        }
        // Same submit-then-lookup chain as the first target, differing only in dialog type 1.
        view?.findViewById<LinearLayout>(R.id.wangdai)!!.setOnClickListener {
            SendFADialog.newInstance(1, object : SuccesListenter {
                override fun onSuccessListeners(debtAmount: String, type: String) {
                    val token = SPUtils.decodeString("TOKEN")
                    // A fresh token read here too, so each of the four handlers works on its own
                    // and none depends on another having run.
                    EasyHttp.post(this@HomeFragment)
                        .api(if (token == null) null else SendZiXunApi().SendZiXunRequest(token,debtAmount,type))
                        .request(object : HttpCallbackProxy<HttpData<SendZiXunApi.SendZiXun?>>(this@HomeFragment) {
                            override fun onHttpSuccess(result: HttpData<SendZiXunApi.SendZiXun?>) {
                                if (result.code==200){
                                    EasyHttp.get(this@HomeFragment)
                                        .api(if (token == null) null else MyPlanApi().myPlanRequest("1.1","0",token,"803"))
                                        .request(object : HttpCallbackProxy<HttpData<MyPlanApi.MyPlanBean?>>(this) {
                                            override fun onHttpSuccess(result: HttpData<MyPlanApi.MyPlanBean?>) {
                                                if(result.code==200){
                                                    if(result.data!=null){
                                                        if (result.data?.reviewStatus==false){
                                                            XToast.showToast("已提交！稍后客服会联系您")
                                                        }else{
                                                            var linkUrl = SPUtils.decodeString("LINK_URL")
                                                            if (linkUrl == null || TextUtils.isEmpty(linkUrl)) {
                                                                XToast.showToast("检查到您手机没有安装微信，请安装后使用该功能")
                                                            } else {
                                                                MyUtils.toKF(context, linkUrl)
                                                            }
                                                        }
                                                    }else{
                                                        XToast.showToast("已提交！稍后客服会联系您")
                                                    }
                                                }
                                            }
                                        })
                                }
                            }

                            override fun onHttpEnd(call: Call) {
                                super.onHttpEnd(call)
                            }

                            override fun onHttpFail(throwable: Throwable) {
                                super.onHttpFail(throwable)
                            }
                        })
                }
            }).setDimAmount(0.3f).setGravity(Gravity.BOTTOM).setOutCancel(false).show(
                fragmentManager
            )
        }
        // Same chain again with dialog type 2; a change to the flow has to be made in all four
        // copies.
        view?.findViewById<LinearLayout>(R.id.xindai)!!.setOnClickListener {
            SendFADialog.newInstance(2, object : SuccesListenter{
                override fun onSuccessListeners(debtAmount: String, type: String) {
                    val token = SPUtils.decodeString("TOKEN")
                    EasyHttp.post(this@HomeFragment)
                        .api(if (token == null) null else SendZiXunApi().SendZiXunRequest(token,debtAmount,type))
                        .request(object : HttpCallbackProxy<HttpData<SendZiXunApi.SendZiXun?>>(this@HomeFragment) {
                            override fun onHttpSuccess(result: HttpData<SendZiXunApi.SendZiXun?>) {
                                if (result.code==200){
                                    EasyHttp.get(this@HomeFragment)
                                        .api(if (token == null) null else MyPlanApi().myPlanRequest("1.1","0",token,"803"))
                                        .request(object : HttpCallbackProxy<HttpData<MyPlanApi.MyPlanBean?>>(this) {
                                            override fun onHttpSuccess(result: HttpData<MyPlanApi.MyPlanBean?>) {
                                                if(result.code==200){
                                                    if(result.data!=null){
                                                        if (result.data?.reviewStatus==false){
                                                            XToast.showToast("已提交！稍后客服会联系您")
                                                        }else{
                                                            var linkUrl = SPUtils.decodeString("LINK_URL")
                                                            if (linkUrl == null || TextUtils.isEmpty(linkUrl)) {
                                                                XToast.showToast("检查到您手机没有安装微信，请安装后使用该功能")
                                                            } else {
                                                                MyUtils.toKF(context, linkUrl)
                                                            }
                                                        }
                                                    }else{
                                                        XToast.showToast("已提交！稍后客服会联系您")
                                                    }
                                                }
                                            }
                                        })
                                }
                            }

                            override fun onHttpEnd(call: Call) {
                                super.onHttpEnd(call)
                            }

                            override fun onHttpFail(throwable: Throwable) {
                                super.onHttpFail(throwable)
                            }
                        })

                }
            }).setDimAmount(0.3f).setGravity(Gravity.BOTTOM).setOutCancel(false).show(
                fragmentManager
            )
        }
        // This button opens the same type 0 dialog as the xinyongka row and runs an identical
        // chain.
        view?.findViewById<View>(R.id.home_submit)!!.setOnClickListener {
            SendFADialog.newInstance(0, object : SuccesListenter{
                override fun onSuccessListeners(debtAmount: String, type: String) {
                    val token = SPUtils.decodeString("TOKEN")
                    EasyHttp.post(this@HomeFragment)
                        .api(if (token == null) null else SendZiXunApi().SendZiXunRequest(token,debtAmount,type))
                        .request(object : HttpCallbackProxy<HttpData<SendZiXunApi.SendZiXun?>>(this@HomeFragment) {
                            override fun onHttpSuccess(result: HttpData<SendZiXunApi.SendZiXun?>) {
                                if (result.code==200){
                                    EasyHttp.get(this@HomeFragment)
                                        .api(if (token == null) null else MyPlanApi().myPlanRequest("1.1","0",token,"803"))
                                        .request(object : HttpCallbackProxy<HttpData<MyPlanApi.MyPlanBean?>>(this) {
                                            override fun onHttpSuccess(result: HttpData<MyPlanApi.MyPlanBean?>) {
                                                if(result.code==200){
                                                    if(result.data!=null){
                                                        if (result.data?.reviewStatus==false){
                                                            XToast.showToast("已提交！稍后客服会联系您")
                                                        }else{
                                                            var linkUrl = SPUtils.decodeString("LINK_URL")
                                                            if (linkUrl == null || TextUtils.isEmpty(linkUrl)) {
                                                                XToast.showToast("检查到您手机没有安装微信，请安装后使用该功能")
                                                            } else {
                                                                MyUtils.toKF(context, linkUrl)
                                                            }
                                                        }
                                                    }else{
                                                        XToast.showToast("已提交！稍后客服会联系您")
                                                    }
                                                }
                                            }
                                        })
                                }
                            }

                            override fun onHttpEnd(call: Call) {
                                super.onHttpEnd(call)
                            }

                            override fun onHttpFail(throwable: Throwable) {
                                super.onHttpFail(throwable)
                            }
                        })
                }
            }).setDimAmount(0.3f).setGravity(Gravity.BOTTOM).setOutCancel(false).show(fragmentManager)
        }
    }

    /**
     * banner
     */
    private fun getHomeBannerTask() {
        // The request parameters are fixed, so the banner content depends only on the server's
        // reply for this package.
        EasyHttp.get(this)
            .api(BannerApi().bannerRequest("0", Constants.PACKAGE_ID))
            .request(object : HttpCallbackProxy<HttpData<MutableList<BannerApi.BannerBean>>>(this) {
                // Unlike the !! lookups in initView, every step of this chain uses ?., so a
                // missing banner view makes the whole setup a silent no-op.
                override fun onHttpSuccess(result: HttpData<MutableList<BannerApi.BannerBean>>) {
                    // The list goes to setImages as it is; each element then comes back to
                    // displayImage as its path argument.
                    var data = result.data
                    view?.findViewById<Banner>(R.id.home_banner)?.setImageLoader(object : ImageLoader() {
                        override fun displayImage(context: Context?, path: Any?, imageView: ImageView
                        ) {
                            // The cast throws ClassCastException if anything other than a
                            // BannerBean reaches the loader, which holds only while setImages gets
                            // this response list.
                            val banner = path as BannerApi.BannerBean
                            // A null context skips loading, leaving that slide's ImageView blank
                            // rather than crashing.
                            context?.let {
                                // Each image is cropped with 20-pixel rounded corners before it is
                                // shown.
                                Glide.with(it).load(banner.imgUrl).apply(
                                    RequestOptions.bitmapTransform(
                                        RoundedCorners(20)
                                    )
                                ).into(imageView)
                            }
                        }
                    })?.setBannerStyle(1)?.setBannerAnimation(
                        Transformer.CubeOut)
                        ?.setDelayTime(1000)
                        ?.setImages(data)?.setOnBannerListener {

                        }?.start()
                }
            })
    }

    //首页跑马灯
    private fun getHomeHorseRaceLamp() {
        // Fifteen fixed entries are shown; nothing here comes from the server.
        var list: ArrayList<String> = ArrayList()
        list.add("张先生逾期33万")
        list.add("王先生逾期6万")
        list.add("王女士逾期25万")
        list.add("刘先生逾期12万")
        list.add("张先生逾期12万")
        list.add("邹女士逾期8万")
        list.add("唐先生逾期7万")
        list.add("许先生逾期11万")
        list.add("贺女士逾期12万")
        list.add("张先生逾期6万")
        list.add("徐先生逾期15万")
        list.add("张先生逾期12万")
        list.add("李先生逾期10万")
        list.add("徐女士逾期8万")
        list.add("张女士逾期10万")

        // Throws if home_paoma is missing from the layout, which would also stop the second ticker
        // below from starting.
        view?.findViewById<MarqueeView>(R.id.home_paoma)!!.startWithList(list)

        // This second list also has fifteen entries, so the two tickers hold the same number of
        // lines.
        var listDate: ArrayList<String> = ArrayList()
        listDate.add("3小时前解决")
        listDate.add("1.5小时前解决")
        listDate.add("5小时前解决")
        listDate.add("5小时前解决")
        listDate.add("30分钟前解决")
        listDate.add("17小时前解决")
        listDate.add("1天前解决")
        listDate.add("5小时前解决")
        listDate.add("2小时前解决")
        listDate.add("5小时前解决")
        listDate.add("30分钟前解决")
        listDate.add("5小时前解决")
        listDate.add("6小时前解决")
        listDate.add("45分钟前解决")
        listDate.add("5小时前解决")

        // The two tickers are started one after the other and nothing here links them, so any
        // pairing of lines by position rests on MarqueeView, not on this code.
        view?.findViewById<MarqueeView>(R.id.home_paoma_date)!!.startWithList(listDate)
    }

    //首页hot 资讯
    private fun getZiXun() {
        // The response list becomes the adapter's data directly.
        EasyHttp.get(this)
            .api(ZiXunApi().ziXunRequest(Constants.PACKAGE_ID))
            .request(object : HttpCallbackProxy<HttpData<MutableList<ZiXunApi.DataBean>>>(this) {
                // The recycler is set up and gets a new adapter on every success, so a repeat call
                // replaces the old list rather than adding to it.
                override fun onHttpSuccess(result: HttpData<MutableList<ZiXunApi.DataBean>>) {
                    var data = result.data
                    // RecycleUtils.initXLin gets the recycler before the adapter is attached; a
                    // null recycler is passed on as it is.
                    RecycleUtils.initXLin(activity,
                        view?.findViewById<RecyclerView>(R.id.home_recycle)
                    )
                    // PlanAdapter is built straight from the response list, so the positions it
                    // reports index into that same list.
                    var adapter = PlanAdapter(data)
                    view?.findViewById<RecyclerView>(R.id.home_recycle)?.setAdapter(adapter)
                    // The lambda's view parameter hides the fragment's view inside this block. The
                    // tapped item's id is stored under "id" through bundle?., so a null bundle
                    // skips the write but still navigates. A null data list or item turns into the
                    // text "null", since null.toString() gives "null"; an id of 42 becomes "42".
                    adapter.setOnItemClickListener { adapter, view, position ->
                        bundle?.putString("id", data?.get(position)?.id.toString())
                        // Navigates by the route string "/main/XinYongKaActivity", passing the
                        // bundle that holds the tapped id.
                        GoPath(
                            "/main/XinYongKaActivity",
                            bundle
                        )
                    }
                }
            })
    }
}
