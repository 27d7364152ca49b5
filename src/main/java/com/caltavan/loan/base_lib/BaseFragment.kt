/*
 * Base fragment that subclasses extend with a layout id and an initView body. The root view is
 * inflated once and cached, so later onCreateView calls return the same views. Each onViewCreated
 * then runs initView, initData and initClickListener, an order that differs from BaseActivity.
 * HTTP callbacks drive a lazily created spinner, and failures are shown as a toast with the
 * throwable's message. The GoPath overloads that take a code start the target from this fragment,
 * so the result comes back to the fragment itself.
 */
package com.caltavan.loan.base_lib

import android.content.Intent
import android.os.Bundle
import okhttp3.Call
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import com.hjq.http.listener.OnHttpListener
import com.kaopiz.kprogresshud.KProgressHUD
import com.caltavan.loan.base_lib.utils.ClickUtils
import com.caltavan.loan.base_lib.weight.XToast

import io.reactivex.disposables.CompositeDisposable

abstract class BaseFragment : Fragment(), View.OnClickListener, OnHttpListener<Any> {

    protected var bundle : Bundle? = null
    protected abstract fun getLayoutId(): Int
    protected abstract fun initView()
    protected open fun initData() {}
    protected open fun initClickListener() {}
    private var hud: KProgressHUD? = null
    var compositeDisposable:CompositeDisposable = CompositeDisposable()
    var mRootView: View? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // 复用已创建的根布局
        if (null == mRootView) {
            // attachToRoot is false because the fragment manager adds the returned view itself.
            mRootView = inflater.inflate(getLayoutId(), container, false)
        }
        return mRootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Recreated here because onDestroy sets it to null.
        if (bundle == null) {
            bundle = Bundle()
        }
        // This also runs again when the cached root is reused, so view setup repeats on the same
        // views.
        initView()
        initData()
        initClickListener()
    }

    override fun onHttpStart(call: Call?) {
        showLoading()
    }

    override fun onHttpEnd(call: Call?) {
        hideLoading()
    }


    override fun onHttpSuccess(result: Any) {
    }

    override fun onHttpFail(throwable: Throwable) {
        XToast.showToast(throwable.message)
    }

    open fun showLoading() {
        if (hud == null) {
            // Bound to whatever activity the fragment is attached to at the first call.
            hud = KProgressHUD.create(activity)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
        }
        hud?.show()
    }

    open fun hideLoading() {
        hud?.dismiss()
    }

    override fun onClick(v: View?) {
        if (ClickUtils.isFastDoubleClick()) {
            return
        }
    }

    /**
     * 路由统一管理
     */
    open fun GoPath(path: String?) {
        GoPath(path, null)
    }

    open fun GoPath(path: String?, bundle: Bundle?) {
        ARouter.getInstance().build(path).with(bundle).navigation()
    }

    /**
     * 路由统一管理
     */
    open fun GoPath(path: String?, code: Int) {
        GoPath(path, null, code)
    }

    open fun GoPath(path: String?, bundle: Bundle?, code: Int) {
        val postcard = ARouter.getInstance().build(path).with(bundle)
        // Fills in the postcard's destination class and extras from the route table, so an Intent
        // can be built and started for a result from the fragment.
        LogisticsCenter.completion(postcard)
        val intent = Intent(activity, postcard.destination)
        intent.putExtras(postcard.extras)
        startActivityForResult(intent, code)
    }

    override fun onDestroy() {
        if (hud != null) {
            hud?.dismiss()
            hud = null
        }

        if (bundle != null) {
            bundle?.clear()
        }
        // Nulled so that a later onViewCreated creates a fresh Bundle.
        bundle = null
        compositeDisposable.clear()
        super.onDestroy()
    }
}
