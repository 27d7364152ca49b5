package com.dorteria.zwyqzs

import com.alibaba.android.arouter.core.LogisticsCenter
import com.chuanglan.shanyan_sdk.OneKeyLoginManager
import com.hjq.http.EasyConfig
import com.caltavan.loan.base_lib.BaseApplication
import com.caltavan.loan.base_lib.utils.SPUtils
import com.dorteria.zwyqzs.http.ReleaseServer
import com.dorteria.zwyqzs.http.RequestHandler

import okhttp3.OkHttpClient

class MyApplication : BaseApplication() {

    override fun onCreate() {
        super.onCreate()
        System.loadLibrary("msaoaidsec");
        OneKeyLoginManager.getInstance().setDebug(true)
        initHttp()
    }

    /**
     * Registers the route index classes by name before ARouter.init, as the arouter-register build
     * plugin does; without it ARouter looks for them by scanning dex files.
     */
    override fun initRoute() {
        val register = LogisticsCenter::class.java.getDeclaredMethod("register", String::class.java)
        register.isAccessible = true
        for (name in arrayOf("Root\$\$arouterapi", "Providers\$\$arouterapi", "Root\$\$app")) {
            register.invoke(null, "com.alibaba.android.arouter.routes.ARouter\$\$" + name)
        }
        super.initRoute()
    }

    private fun initHttp() {
        EasyConfig.with(OkHttpClient.Builder().build())
            // 是否打印日志
            .setLogEnabled(false)
            // 设置服务器配置
            .setServer(ReleaseServer())
            // 设置请求处理策略
            .setHandler(RequestHandler(this))
            // 设置请求重试次数
            .setRetryCount(1)
            // 设置请求重试时间
            .setRetryTime(2000)
            // 设置全局请求头
            .addHeader("token", SPUtils.decodeString("TOKEN")) // 设置请求头
            // 启用配置
            .into()
    }
}
