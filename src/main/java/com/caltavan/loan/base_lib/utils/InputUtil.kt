package com.caltavan.loan.base_lib.utils

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.inputmethod.InputMethodManager

object InputUtil {
    private const val DELAY = 200L

    /**
     * Hides the soft keyboard shortly after the call, once the focused view has settled.
     */
    fun hideHideKeyboardDelay(activity: Activity) {
        Handler(Looper.getMainLooper()).postDelayed({
            val view = activity.currentFocus ?: activity.window.decorView
            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }, DELAY)
    }
}
