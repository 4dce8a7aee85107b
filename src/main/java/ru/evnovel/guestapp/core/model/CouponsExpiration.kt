/*
 * Pairs an amount with its expiry date and parcels both, writing the date first so Coupon can nest
 * it inside its own parcel.
 */
package ru.evnovel.guestapp.core.model

import android.os.Parcel
import android.os.Parcelable
import ru.evnovel.guestapp.core.model.common.EvnovelDateTime

data class CouponsExpiration(val date: EvnovelDateTime, val amount: Int) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        date.writeToParcel(out, flags)
        out.writeInt(amount)
    }

    companion object {
        @JvmField @Suppress("unused")
        val CREATOR: Parcelable.Creator<CouponsExpiration> =
                object : Parcelable.Creator<CouponsExpiration> {

                    override fun createFromParcel(parcel: Parcel) =
                        CouponsExpiration(EvnovelDateTime.CREATOR.createFromParcel(parcel), parcel.readInt())

                    override fun newArray(size: Int) = arrayOfNulls<CouponsExpiration>(size)
                }
    }
}
