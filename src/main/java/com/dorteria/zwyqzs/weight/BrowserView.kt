package com.dorteria.zwyqzs.weight

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/**
 * The app's WebView for HTML pages, with JavaScript and DOM storage on.
 */
class BrowserView(context: Context, attrs: AttributeSet?) : WebView(context, attrs) {
    init {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
    }
}
