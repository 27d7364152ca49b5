/*
 * Confirmation dialog for signing out (type 0) or cancelling the account (any other type).
 * newInstance keeps the type and listener in companion fields shared by all instances, and
 * convertView reads them when binding.
 */
package com.dorteria.zwyqzs.dialog

import android.widget.ImageView
import android.widget.TextView

import com.shehuan.nicedialog.BaseNiceDialog
import com.shehuan.nicedialog.ViewHolder
import com.dorteria.zwyqzs.R
import com.dorteria.zwyqzs.impl.SuccessListener

class LoginOutDialog : BaseNiceDialog() {

    companion object {

        var successListener: SuccessListener? = null

        var type = 0

        fun newInstance(type: Int, s: SuccessListener): LoginOutDialog {
            val dialog = LoginOutDialog()
            successListener = s
            this.type = type
            return dialog
        }
    }

    override fun intLayoutId(): Int = R.layout.loginout_dialog

    override fun convertView(holder: ViewHolder?, dialog: BaseNiceDialog?) {
        holder?.setOnClickListener(R.id.left_btn) { dismiss() }
        // Confirm dismisses first and then reports to the listener with an empty string; the left
        // button only dismisses.
        holder?.setOnClickListener(R.id.right_btn) { dismiss();successListener?.onSuccessListener("") }
        holder?.getView<TextView?>(R.id.type_tv)
            ?.setText(if (type == 0) "退出登录" else "注销账号")
        holder?.getView<TextView?>(R.id.hint_tv)
            ?.setText(if (type == 0) "您确定退出当前账号登录吗？" else "您确定注销当前用户吗？")
        // The image follows the same type switch as both texts.
        holder?.getView<ImageView?>(R.id.top_img)
            ?.setImageResource(
                if (type == 0) R.mipmap.my_unlogin
                else R.mipmap.zhuxiao_icon
            )
    }
}
