/*
 * Top-level Android helpers: open an ARouter route from a fragment for a result, show XToast
 * messages, load images with Glide, set EditText content and copy plain text to the clipboard. The
 * helpers share no state.
 */
package com.dorteria.zwyqzs.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.widget.EditText
import android.widget.ImageView

import androidx.fragment.app.Fragment

import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.caltavan.loan.base_lib.weight.XToast

import java.io.File

fun GoPathForFragment(context: Fragment, path: String, bundle: Bundle?, code: Int) {
    val postcard: Postcard = ARouter.getInstance().build(path).with(bundle)
    // completion fills the postcard's destination class and extras from the route table, and the
    // Intent below needs both.
    LogisticsCenter.completion(postcard)
    val intent = Intent(context.activity, postcard.destination)
    intent.putExtras(postcard.extras)
    // Starting from the fragment sends the result, tagged with code, back to that fragment's
    // onActivityResult.
    context.startActivityForResult(intent, code)
}

fun showToast(text:String){
    XToast.showToast(text)
}
fun showToast(text:Int){
    XToast.showToast(text)
}

fun loadImageView(context: Context, path: String, mImageView: ImageView) {
    Glide.with(context).load(path).into(mImageView)

}

fun loadImageView(mContext: Context?, path: File?, mImageView: ImageView?) {
    // Both nullable arguments are forced with !!, so a null context or view throws
    // NullPointerException.
    Glide.with(mContext!!).load(path).into(mImageView!!)
}

fun EditText.setEditText(text: String) {
    setText(Editable.Factory.getInstance().newEditable(text))
}

fun copyTextToClipboard(context: Context, text: CharSequence) {
    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    val clip = ClipData.newPlainText("label", text)
    clipboard.setPrimaryClip(clip)
}
