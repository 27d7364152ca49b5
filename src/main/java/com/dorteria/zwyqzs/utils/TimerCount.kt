package com.dorteria.zwyqzs.utils

import android.app.Activity
import android.os.CountDownTimer
import android.widget.TextView

/**
 * Counts down 60 s on the send-code button: disabled and showing the seconds left, then enabled
 * again with its own label.
 */
class TimerCount(private val activity: Activity, private val textView: TextView) :
    CountDownTimer(60_000, 1_000) {
    private val label = textView.text

    override fun onTick(millisUntilFinished: Long) {
        if (activity.isFinishing) return
        textView.isEnabled = false
        textView.text = "${(millisUntilFinished + 999) / 1000}s"
    }

    override fun onFinish() {
        textView.isEnabled = true
        textView.text = label
    }
}
