/*
 * Shows a dialog with two two-column grids of choices, one for the overdue type and one for the
 * amount range, and hands the picks to a listener on submit. newInstance stores the type and
 * listener in the companion, and convertView reads them when it builds the views, so newInstance
 * must run before the dialog is shown. On submit the dialog closes first, and then the listener
 * gets the chosen amount text and the chosen type index as a string.
 */
package com.dorteria.zwyqzs.dialog

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.shehuan.nicedialog.BaseNiceDialog
import com.shehuan.nicedialog.ViewHolder
import com.dorteria.zwyqzs.R
import com.dorteria.zwyqzs.adapter.CaptureSolutionAdapter
import com.dorteria.zwyqzs.impl.SuccesListenter

class SendFADialog : BaseNiceDialog() {

    companion object {
        /**
         * This is held in the companion, so every instance shares it and the latest newInstance
         * call decides which type is preselected.
         */
        var type: Int = 0
        var successListener: SuccesListenter? = null
        fun newInstance(type: Int, s: SuccesListenter): SendFADialog {
            var sendFADialog = SendFADialog()
            this.type = type
            successListener = s
            return sendFADialog

        }

    }


    var listOne = ArrayList<String>()
    var listTwo = ArrayList<String>()
    override fun intLayoutId(): Int {
        return R.layout.zixun_activity
    }

    override fun convertView(holder: ViewHolder?, dialog: BaseNiceDialog?) {
        var close = holder?.getView<ImageView>(R.id.zixun_close)
        var rv_one = holder?.getView<RecyclerView>(R.id.rv_one)
        var rv_two = holder?.getView<RecyclerView>(R.id.rv_two)
        var submit = holder?.getView<View>(R.id.zixun_submit)
        listOne.add("信用卡逾期")
        listOne.add("网贷逾期")
        listOne.add("信贷逾期")

        close?.setOnClickListener {

            dialog?.dismiss()
        }
        // Both adapters are built only when the dialog has a context; without one, each adapter
        // stays null and neither grid gets an adapter.
        var typeAdapter = context?.let { CaptureSolutionAdapter(it) }
        val layoutManager = GridLayoutManager(getContext(), 2)
        rv_one?.layoutManager = layoutManager

        typeAdapter?.setOnItemClickListener { recyclerView, itemView, position ->
            typeAdapter.select = position
        }
        rv_one?.adapter = typeAdapter
        typeAdapter?.addData(listOne)
        // Values 0 and 1 preselect the matching entry, and any other value, such as 5, preselects
        // index 2, the third type.
        if (type == 0) {
            typeAdapter?.select = 0
        } else if (type == 1) {
            typeAdapter?.select = 1
        } else {
            typeAdapter?.select = 2
        }

        listTwo.add("5万以下")
        listTwo.add("5万~50万")
        listTwo.add("50~100万")
        listTwo.add("100万以上")
        val sc_layoutManager = GridLayoutManager(getContext(), 2)
        rv_two?.layoutManager = sc_layoutManager

        var amountAdapter = context?.let { CaptureSolutionAdapter(it) }
        amountAdapter?.setOnItemClickListener { recyclerView, itemView, position ->
            amountAdapter.select = position
        }
        rv_two?.adapter = amountAdapter
        amountAdapter?.addData(listTwo)


        submit?.setOnClickListener {
            dismiss()
            if (successListener != null) {
                // The second argument is the type index as text, for example "1"; if typeAdapter
                // is null, Kotlin turns it into the string "null".
                successListener!!.onSuccessListeners(
                    amountAdapter?.getItem(amountAdapter.select),
                    typeAdapter?.select.toString()
                )
            }

        }


    }
}
