/*
 * Base screen that subclasses extend by supplying a layout id and an initView body. onCreate
 * registers the activity with ActivityManagers, injects route parameters, sets the layout and
 * styles the system bars, then calls initView, initClickListener and initData in that order. The
 * HTTP start and end callbacks show and hide one spinner HUD, which is created on first use. Both
 * system bar methods reset and reuse one shared ImmersionBar. onDestroy unregisters the activity
 * and releases the disposables, the bundle and the HUD before calling super.
 */
package com.caltavan.loan.base_lib

import android.graphics.Color
import android.os.Bundle
import okhttp3.Call
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.immersionbar.ImmersionBar
import com.hjq.http.listener.OnHttpListener
import com.kaopiz.kprogresshud.KProgressHUD
import com.caltavan.loan.base_lib.utils.ClickUtils
import com.caltavan.loan.base_lib.utils.InputUtil
import com.caltavan.loan.base_lib.weight.ActivityManagers

import io.reactivex.disposables.CompositeDisposable

abstract class BaseActivity : AppCompatActivity(), View.OnClickListener, OnHttpListener<Any>{

    /**
     * Assigned in onCreate, so reading it earlier throws; it is cleared in onDestroy.
     */
    protected lateinit var bundle: Bundle
    /**
     * Subclasses add subscriptions here; clear() in onDestroy disposes them and leaves the
     * container usable.
     */
    var compositeDisposable: CompositeDisposable = CompositeDisposable()
    /**
     * Created by the first showLoading and reused for every later request.
     */
    private var hud: KProgressHUD? = null
    /**
     * Shared by setSystemTextBlack and setFullScreenSystemBar, whichever runs first creates it.
     */
    protected var immersionBar: ImmersionBar? = null

    protected abstract fun getLayoutId(): Int
    protected abstract fun initView()

    protected open fun initData() {}
    protected open fun initClickListener() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 加入ActivityManger
        ActivityManagers.INSTANCE.addActivity(this)
        // navigation自动装配路由参数
        ARouter.getInstance().inject(this)
        // The layout must be set before initView looks up views, and inject runs before it so
        // routed fields are already filled.
        setContentView(getLayoutId())
        initWindow()
        bundle = Bundle()
        // Runs after initWindow and resets the same ImmersionBar first, so this transparent setup
        // is the one left in place unless a subclass overrides it.
        setFullScreenSystemBar()
        initView()
        initClickListener()
        initData()
    }

    /**
     * 初始化窗口信息
     */
    protected fun initWindow() {
        // 隐藏actionBar
        supportActionBar?.hide()
        setSystemTextBlack()
    }

    private fun setSystemTextBlack(){
        if (immersionBar == null) {
            immersionBar = ImmersionBar.with(this)
        }
        immersionBar?.reset()?.statusBarColor("#00A286")?.statusBarDarkFont(true, 0.2f)?.fitsSystemWindows(true)?.init()
    }

    /**
     * 沉浸式,全屏
     */
    open fun setFullScreenSystemBar() {
        if (immersionBar == null) {
            immersionBar = ImmersionBar.with(this)
        }
        immersionBar?.reset()?.keyboardEnable(true)?.transparentStatusBar()?.init()
    }

    /**
     * A title of -1 leaves the text and back icon untouched. A color of 0 gives white text and the
     * light icon, and any other value gives #333333 and the black icon, so color = 1 yields dark
     * text; the value itself is never applied. Missing views are skipped through ?.
     */
    fun initTitleView(title: Int=-1, hideBack: Boolean = false, color: Int = 0){
        if(title != -1){
            findViewById<TextView>(R.id.title_tv)?.text = getString(title)
            if(color == 0){
                findViewById<TextView>(R.id.title_tv)?.setTextColor(Color.parseColor("#ffffff"))
                findViewById<Toolbar>(R.id.toolbar)?.setNavigationIcon(R.mipmap.icon_fanhui)
            }else{
                findViewById<TextView>(R.id.title_tv)?.setTextColor(Color.parseColor("#333333"))
                findViewById<Toolbar>(R.id.toolbar)?.setNavigationIcon(R.mipmap.icon_fanhui_black)
            }
        }
        // Hiding removes the icon; otherwise tapping it finishes this activity.
        if(hideBack){
            findViewById<Toolbar>(R.id.toolbar)?.navigationIcon = null
        }else{
            findViewById<Toolbar>(R.id.toolbar)?.setNavigationOnClickListener {
                finish()
            }
        }
    }

    /**
     * The same as the resource overload, but an empty string means no title change.
     */
    fun initTitleView(title: String="", hideBack: Boolean = false, color: Int = 0){
        if(title != ""){
            findViewById<TextView>(R.id.title_tv)?.text = title
            if(color == 0){
                findViewById<TextView>(R.id.title_tv)?.setTextColor(Color.parseColor("#ffffff"))
                findViewById<Toolbar>(R.id.toolbar)?.setNavigationIcon(R.mipmap.icon_fanhui)
            }else{
                findViewById<TextView>(R.id.title_tv)?.setTextColor(Color.parseColor("#333333"))
                findViewById<Toolbar>(R.id.toolbar)?.setNavigationIcon(R.mipmap.icon_fanhui_black)
            }
        }
        if(hideBack){
            findViewById<Toolbar>(R.id.toolbar)?.navigationIcon = null
        }else{
            findViewById<Toolbar>(R.id.toolbar)?.setNavigationOnClickListener {
                finish()
            }
        }
    }

    /**
     * 供子类复写以达到处理双击事件的目的
     */
    override fun onClick(v: View?) {
        // Only leaves this method early on a fast repeat; the subclass's own handling is not
        // stopped by it.
        if (ClickUtils.isFastDoubleClick()) {
            return
        }
    }

    /**
     * Every request that reports to this listener shows the shared HUD until onHttpEnd.
     */
    override fun onHttpStart(call: Call?) {
        showLoading()
    }

    override fun onHttpEnd(call: Call?) {
        hideLoading()
    }

    override fun onHttpSuccess(result: Any) {
    }

    /**
     * Empty by default, so failures show nothing unless a subclass overrides it.
     */
    override fun onHttpFail(throwable: Throwable) {
    }

    open fun showLoading() {
        if (hud == null) {
            hud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
        }
        hud?.show()
    }

    open fun hideLoading() {
        hud?.dismiss()
    }

    /**
     * 路由统一管理
     */
    @JvmOverloads
    fun GoPath(path: String, bundle: Bundle? = null, code: Int=-1) {
        // With the default code of -1, ARouter starts the target without a result; a code of 0 or
        // more starts it for a result.
        ARouter.getInstance().build(path).with(bundle).navigation(this, code)
    }

    /**
     * 路由统一管理
     */
    @JvmOverloads
    fun GoPathAndFinish(path: String, bundle: Bundle? = null, code: Int=-1) {
        ARouter.getInstance().build(path).with(bundle).navigation(this, code)
        // Finishes straight after the navigation call, so this screen will not receive a result.
        finish()
    }

    override fun onPause() {
        super.onPause()
        //隐藏软键盘
        currentFocus?.let { InputUtil.hideHideKeyboardDelay(this) }
    }

    override fun onDestroy() {
        // 移除ActivityManger
        ActivityManagers.INSTANCE.removeActivity(this)
        // Cleanup runs before super.onDestroy, and the HUD is dismissed so it does not outlive the
        // window.
        compositeDisposable.clear()
        bundle.clear()
        hideLoading()
        super.onDestroy()
    }
}
