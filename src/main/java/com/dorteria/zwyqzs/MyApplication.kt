package com.dorteria.zwyqzs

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
