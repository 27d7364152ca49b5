/*
 * Shows a dialog whose text is the string passed to newInstance. Its button closes the dialog and
 * then calls the listener with an empty string, while the close icon only dismisses. The text and
 * listener live in the companion, so all instances share them and the latest newInstance call sets
 * them.
 */
package com.dorteria.zwyqzs.dialog

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.shehuan.nicedialog.BaseNiceDialog
import com.shehuan.nicedialog.ViewHolder
import com.dorteria.zwyqzs.R
import com.dorteria.zwyqzs.impl.SuccessListener

class YaoQingDialog : BaseNiceDialog() {
    companion object {
        var type = ""
        var successListener: SuccessListener? = null
        fun newInstance(type: String, s: SuccessListener): YaoQingDialog {
            var dialog = YaoQingDialog()
            successListener = s
            this.type = type
            return dialog
        }

    }

    override fun intLayoutId(): Int {
        return R.layout.yaoqing_dialog
    }

    override fun convertView(holder: ViewHolder?, dialog: BaseNiceDialog?) {

        holder?.getView<ImageView>(R.id.yaoqing_dialog_close)?.setOnClickListener {
            dialog?.dismiss()
        }
        holder?.setOnClickListener(R.id.yaoqing_dialog_buttom) {
            dismiss()
            if (successListener != null) {
                successListener!!.onSuccessListener("")
            }
        }

        holder?.getView<TextView>(R.id.yaoqing_dialog_tv)?.text = type

    }
}
