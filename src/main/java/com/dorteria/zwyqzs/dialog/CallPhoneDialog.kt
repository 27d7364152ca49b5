/*
 * Shows a phone number and opens the dialer for it. newInstance stores type and text in companion
 * fields, which are shared by every instance, so convertView binds the values from the latest
 * newInstance call. Type 0 uses a fixed support number; any other type shows and dials text.
 */
package com.dorteria.zwyqzs.dialog

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.TextView

import com.shehuan.nicedialog.BaseNiceDialog
import com.shehuan.nicedialog.ViewHolder
import com.dorteria.zwyqzs.R

class CallPhoneDialog : BaseNiceDialog() {

    companion object {
        var type = 0//0 客服。1 监督
        var text = ""

        fun newInstance(type: Int, text: String): CallPhoneDialog {
            val dialog = CallPhoneDialog()
            this.type = type
            this.text = text
            return dialog
        }
    }

    override fun intLayoutId(): Int = R.layout.dialog_call_phone

    override fun convertView(holder: ViewHolder?, dialog: BaseNiceDialog?) {
        holder?.getView<TextView?>(R.id.name_tv)
            ?.setText(if (type == 0) "官方客服电话" else "监督电话")
        holder?.getView<TextView?>(R.id.phone_num_tv)?.setText(if (type == 0) "400-000-0000" else text)
        holder?.setOnClickListener(R.id.close_img) { dismiss() }
        holder?.setOnClickListener(R.id.call_btn) {
            context?.let {
                callPhone(it, if (type == 0) "400-000-0000" else text)
            }
        }
    }

    fun callPhone(context: Context, phone: String) {
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call.
        val intent = Intent(Intent.ACTION_DIAL)
        intent.data = Uri.parse("tel:$phone")
        context.startActivity(intent)
    }


}
