/*
 * Application base that stores itself in a static field for global access, gives itself to
 * ContextUtil, then initializes MMKV storage and ARouter, in that order, during onCreate.
 */
package com.caltavan.loan.base_lib

import android.app.Application

import com.alibaba.android.arouter.launcher.ARouter
import com.caltavan.loan.base_lib.utils.ContextUtil
import com.tencent.mmkv.MMKV

abstract class BaseApplication : Application() {
    companion object{
        lateinit var application: BaseApplication
    }

    override fun onCreate() {
        super.onCreate()
        application = this
        ContextUtil.setmCtx(this)
        MMKV.initialize(this);
        initRoute()
    }

    /**
     * 初始化路由
     */
    open fun initRoute() {
        ARouter.init(this)
    }

}
