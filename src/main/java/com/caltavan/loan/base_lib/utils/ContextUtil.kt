package com.caltavan.loan.base_lib.utils

import android.content.Context

/**
 * Holds the application context for code that has no context of its own.
 */
object ContextUtil {
    private var mCtx: Context? = null

    fun setmCtx(context: Context) {
        mCtx = context.applicationContext
    }

    fun getmCtx(): Context? = mCtx
}
