/*
 * Turns an order into a Parcelable value whose status is plain text, so it can be written to and
 * rebuilt from a Parcel. writeToParcel and the Parcel constructor must handle the same five fields
 * in the same order, or every later field is misread.
 */
package com.evbedex.buyerapp.nativemodules.liveactivity.model

import android.os.Parcel
import android.os.Parcelable

data class SharableOrder(
    val orderId: String,
    val marketPlace: String,
    val status: String,
    val notificationId: Int,
    val progress: Int
) : Parcelable {
    override fun toString(): String {
        return "SharableOrder(orderId='$orderId', marketPlace='$marketPlace', status='$status', notificationId=$notificationId, progress=$progress)"
    }

    companion object CREATOR : Parcelable.Creator<SharableOrder> {
        override fun createFromParcel(parcel: Parcel): SharableOrder {
            return SharableOrder(parcel)
        }

        override fun newArray(size: Int): Array<SharableOrder?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Each string is read back with !!, so a parcel holding a null string throws
     * NullPointerException here.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(orderId)
        dest.writeString(marketPlace)
        dest.writeString(status)
        dest.writeInt(notificationId)
        dest.writeInt(progress)
    }

    override fun describeContents(): Int {
        return 0
    }
}
