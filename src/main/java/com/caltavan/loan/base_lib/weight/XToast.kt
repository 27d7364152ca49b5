/*
 * Shows short messages through one Toast that is created on first use and reused for later calls.
 */
package com.caltavan.loan.base_lib.weight

import android.widget.Toast

import com.caltavan.loan.base_lib.utils.ContextUtil

object XToast {
    private var toast:Toast? = null
    fun showToast(text:Int){
        showToast(ContextUtil.getmCtx()?.getText(text).toString())
    }

    fun showToast(text:String?){
        if (toast==null){
            // Empty text here; setText below supplies each message.
            toast = Toast.makeText(ContextUtil.getmCtx(),"", Toast.LENGTH_SHORT)
        }
        toast!!.setText(text)
        toast!!.show()
    }
}
