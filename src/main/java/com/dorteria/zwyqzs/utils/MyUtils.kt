/*
 * toKF opens a URL with ACTION_VIEW, adding NEW_TASK when the context is not an Activity and doing
 * nothing for null; isEmpty turns null into an empty string.
 */
package com.dorteria.zwyqzs.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

object MyUtils {
    /**
     * Opens the customer-service link.
     */
    fun toKF(context: Context?, url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context?.startActivity(intent)
    }

    fun isEmpty(text: String?): String = text ?: ""
}
