/*
 * Privacy consent dialog that shows the notice with two tappable titles and reports the user's
 * choice through a listener held in a companion field shared by all instances. Tapping a title
 * routes to WebViewActivity with TYPE 1 (user agreement) or 2 (privacy policy). Cancel reports "0"
 * and leaves the dialog open; agree dismisses it and then reports "1".
 */
package com.dorteria.zwyqzs.dialog

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

import com.caltavan.loan.base_lib.BaseActivity
import com.shehuan.nicedialog.BaseNiceDialog
import com.shehuan.nicedialog.ViewHolder
import com.dorteria.zwyqzs.R
import com.dorteria.zwyqzs.common.HPARoutePaths
import com.dorteria.zwyqzs.common.activity.WebViewActivity
import com.dorteria.zwyqzs.impl.SuccessListener

class PrivateDialog : BaseNiceDialog() {

    companion object {

        var successListener: SuccessListener? = null

        fun newInstance(s: SuccessListener): PrivateDialog {
            val dialog = PrivateDialog()
            successListener = s
            return dialog
        }
    }

    override fun intLayoutId(): Int = R.layout.happy_private_dialog

    override fun convertView(holder: ViewHolder?, dialog: BaseNiceDialog?) {
        val text =
            "我们非常重视您的个人信息和隐私保护，为了更好地保障您的个人权益。在您使用我们的产品前，请务必阅读以下条款：\n" +
                    "1、在您使用示例应用逾期查看服务时，我们将收集您的设备信息、操作日志及浏览记录等信息，未经您同意，我们不会从第三方处获取、共享或向其提供您的信息。\n" +
                    "2、请认真阅读完整版《用户协议》与《隐私政策》，选择“同意”即表示您同意接受全部条款。"

        // Offsets cover 《用户协议》 and 《隐私政策》 in the text above
        val spannableString = SpannableString(text)
        // The indices are hard-coded, so any edit to the text before the titles must move them;
        // the end is exclusive, so 138 to 144 covers six characters.
        spannableString.setSpan(
            object : ClickableSpan() {
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    // Link colour with no underline, applied each time the span is drawn.
                    ds.setColor(Color.parseColor("#425AC7"))
                    ds.setUnderlineText(false)
                }

                override fun onClick(widget: View) {
                    val bundle = Bundle()
                    // The host activity must be a BaseActivity, or the cast throws on tap.
                    bundle.putInt(WebViewActivity.TYPE, 1)
                    (activity as BaseActivity).GoPath(HPARoutePaths.WebViewAc, bundle)

                }
            }, 138, 138 + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // Starts at 145, one character past the first span's end of 144, so the single character
        // between the titles stays plain.
        spannableString.setSpan(
            object : ClickableSpan() {
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.setColor(Color.parseColor("#425AC7"))
                    ds.setUnderlineText(false)
                }

                override fun onClick(widget: View) {
                    val bundle = Bundle()
                    bundle.putInt(WebViewActivity.TYPE, 2)
                    (activity as BaseActivity).GoPath(HPARoutePaths.WebViewAc, bundle)
                }
            }, 145, 145 + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        holder?.getView<TextView?>(R.id.content_tv)
            ?.setHighlightColor(resources.getColor(android.R.color.transparent))
        // LinkMovementMethod is what delivers taps to the ClickableSpans; without it they would
        // not fire.
        holder?.getView<TextView?>(R.id.content_tv)?.setMovementMethod(LinkMovementMethod.getInstance())
        holder?.getView<TextView?>(R.id.content_tv)?.setText(spannableString)

        // Cancel does not dismiss, so the listener decides what happens next.
        holder?.getView<TextView?>(R.id.cancel_tv)?.setOnClickListener { successListener?.onSuccessListener("0") }
        holder?.getView<TextView?>(R.id.agree_tv)
            ?.setOnClickListener {
                dismiss()
                successListener?.onSuccessListener("1")
            }

    }
}
