/*
 * initXLin gives a RecyclerView a vertical, top-to-bottom LinearLayoutManager; a null RecyclerView
 * is left alone.
 */
package com.dorteria.zwyqzs.utils

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

object RecycleUtils {
    /**
     * Lays the list out vertically.
     */
    fun initXLin(context: Context?, recyclerView: RecyclerView?) {
        recyclerView?.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
    }
}
