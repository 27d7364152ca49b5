package com.dorteria.zwyqzs.utils

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatEditText

/**
 * A multi-line EditText that scrolls its own text inside a scrolling parent: while the text can
 * scroll, the parent is kept from taking the touch.
 */
class ScrollableEditText(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs) {

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (canScrollVertically(1) || canScrollVertically(-1)) {
            parent.requestDisallowInterceptTouchEvent(event.action != MotionEvent.ACTION_UP)
        }
        return super.onTouchEvent(event)
    }
}
