/*
 * Collects feedback text and a phone number. Once both are non-blank after trimming, it shows an
 * overlay for three seconds, then hides it and clears both fields.
 */
package com.dorteria.zwyqzs.activity

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import com.caltavan.loan.base_lib.BaseActivity
import com.caltavan.loan.base_lib.weight.XToast
import com.dorteria.zwyqzs.R
import com.dorteria.zwyqzs.utils.ScrollableEditText

class YiJianActivity(private val layoutId: Int = R.layout.yijian_activity) : BaseActivity(){

    /**
     * Bound to the main looper, so the delayed reset runs on the UI thread and can touch views.
     */
    var handler = Handler(Looper.getMainLooper())

    override fun getLayoutId(): Int {
        return layoutId
    }

    override fun initView() {
        initTitleView("意见反馈", false, 0)
        findViewById<View>(R.id.yijian_submit).setOnClickListener {
            val feedback = findViewById<ScrollableEditText>(R.id.yijian_edittext).text.toString().trim()
            val phone = findViewById<EditText>(R.id.yijian_phone).text.toString().trim()
            // Feedback is checked before the phone number, so when both are empty only the
            // feedback prompt is shown.
            if (!TextUtils.isEmpty(feedback)){
                if (!TextUtils.isEmpty(phone)){
                    findViewById<RelativeLayout>(R.id.yijian_background).visibility = View.VISIBLE
                    // Each valid tap schedules its own reset. Repeated taps within the 3000 ms
                    // window each hide the overlay and clear the fields when their own delay
                    // expires.
                    handler.postDelayed({
                        findViewById<RelativeLayout>(R.id.yijian_background).visibility = View.GONE
                        findViewById<ScrollableEditText>(R.id.yijian_edittext).setText("")
                        findViewById<EditText>(R.id.yijian_phone).setText("")
                    }, 3000)
                }else{
                    XToast.showToast("请输入手机号")
                }
            }else{
                XToast.showToast("请输入意见")
            }
        }
        // The close icon clears only the phone field and leaves the feedback text in place.
        findViewById<ImageView>(R.id.yijian_close).setOnClickListener {
            findViewById<EditText>(R.id.yijian_phone).setText("")
        }
    }
}
