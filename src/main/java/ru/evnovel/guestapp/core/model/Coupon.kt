/*
 * Coupon model with hand-written Parcelable support. Its expirations list is written as a count
 * followed by each CouponsExpiration in turn. The reader consumes the fields in the same order and
 * rebuilds the list from that count.
 */
package ru.evnovel.guestapp.core.model

import android.os.Parcel
import android.os.Parcelable

data class Coupon(
    val id: String,
    val name: String,
    val description: String,
    val balance: Int,
    val expirations: List<CouponsExpiration>
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(name)
        out.writeString(description)
        out.writeInt(balance)
        // Writing the size first tells the reader how many nested expirations follow, since the
        // list has no terminator.
        expirations.let { items ->
            out.writeInt(items.size)
            items.forEach { it.writeToParcel(out, flags) }
        }
    }

    companion object {
        @JvmField @Suppress("unused")
        val CREATOR: Parcelable.Creator<Coupon> = object : Parcelable.Creator<Coupon> {

            override fun createFromParcel(parcel: Parcel): Coupon {
                val id = parcel.readString()!!
                val name = parcel.readString()!!
                val description = parcel.readString()!!
                val balance = parcel.readInt()
                // The range 1..n yields n entries, so a count of 3 reads three expirations and a
                // count of 0 gives an empty list.
                val expirations = (1..parcel.readInt()).mapTo(mutableListOf()) {
                    CouponsExpiration.CREATOR.createFromParcel(parcel)
                }
                return Coupon(id, name, description, balance, expirations)
            }

            override fun newArray(size: Int) = arrayOfNulls<Coupon>(size)
        }
    }
}
