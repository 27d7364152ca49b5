/*
 * Route path strings for screens reached through ARouter, read by callers such as PrivateDialog,
 * which passes WebViewAc to GoPath. Every path sits under the /main group, and each constant is
 * inlined into callers at compile time.
 */
package com.dorteria.zwyqzs.common

class HPARoutePaths {

    companion object {

        /**
         * MainActivity
         */
        const val MainAc     = "/main/MainActivity"

        const val Videos     = "/main/VideoActivity"


        const val ContentDetails = "/main/ContentDetailActivity"

        /**
         * The constant name and the class name in the path differ here, so search by the path
         * string when tracing the target screen.
         */
        const val MyPlanDetilAc = "/main/XinYongKaActivity"
        /**
         * 登录--->>>/main/LoginActivity
         */
        const val LoginAc     = "/main/LoginActivity"
        /**
         * 启动页---->>>/main/StartActivity
         */
        const val StartAc     = "/main/StartActivity"

        const val ZhaiWuYhAc     = "/main/ZhaiWuYouHuaActivity"
        /**
         * 债务优化
         */
        const val YouHuaZhaiWuYhAc     = "/main/YouHuaZiYuanActivity"

        const val MyPlanAc  =  "/main/MyPlanActivity"

        const val ServiceDetailAc = "/main/ServiceDetailActivity"

        const val Yijian = "/main/YiJianActivity"

        /**
         * 网页--->>>/main/WebViewActivity
         */
        const val WebViewAc     = "/main/WebViewActivity"

        const val Address     = "/main/EditAddressActivity"


        const val MyShenQing  =  "/main/MyShenQingActivity"


        /**
         * Same kind of mismatch: the name does not match the class in the path.
         */
        const val YongJin   =  "/main/SubmitFangActivity"

    }

}
