package com.caltavan.loan.base_lib.utils

import android.os.SystemClock

object ClickUtils {
    private const val INTERVAL = 500L
    private var lastClickTime = 0L

    /**
     * True when this tap comes within 500 ms of the one before it.
     */
    fun isFastDoubleClick(): Boolean {
        val now = SystemClock.elapsedRealtime()
        val fast = lastClickTime != 0L && now - lastClickTime < INTERVAL
        lastClickTime = now
        return fast
    }
}
