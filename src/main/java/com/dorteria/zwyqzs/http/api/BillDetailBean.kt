/*
 * Holds one bill line's name, price and time range as strings and lets it pass between Android
 * components as a Parcelable. The companion Parceler supplies both reading and writing, so the
 * encoding is set by this code.
 */
package com.dorteria.zwyqzs.http.api

import android.os.Parcel
import android.os.Parcelable

import kotlinx.android.parcel.Parceler
import kotlinx.android.parcel.Parcelize

@Parcelize
class BillDetailBean() : Parcelable {
    var name: String = ""
    var price: String = ""

    var startTime: String = ""
    var endTime: String = ""

    /**
     * Reads in write order; each !! throws if the parcel holds a null string, which write never
     * produces because every field is non-null.
     */
    constructor(parcel: Parcel) : this() {
        name = parcel.readString()!!
        price = parcel.readString()!!
        startTime = parcel.readString()!!
        endTime = parcel.readString()!!
    }

    // Writes the fields in the order the Parcel constructor reads them
    companion object : Parceler<BillDetailBean> {
        override fun create(parcel: Parcel): BillDetailBean {
            return BillDetailBean(parcel)
        }

        override fun BillDetailBean.write(parcel: Parcel, flags: Int) {
            parcel.writeString(name)
            parcel.writeString(price)
            parcel.writeString(startTime)
            parcel.writeString(endTime)
        }
    }
}
