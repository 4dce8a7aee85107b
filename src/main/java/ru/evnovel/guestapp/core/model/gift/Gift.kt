/*
 * Holds one gift and parcels it by hand. writeToParcel writes the fields in a fixed order and
 * Creator reads them back in exactly that order. The expiration date is delegated to
 * EvnovelDateTime, and the optional bonus is written as a presence flag.
 */
package ru.evnovel.guestapp.core.model.gift

import android.os.Parcel
import android.os.Parcelable
import ru.evnovel.guestapp.core.model.common.EvnovelDateTime

data class Gift(val id: Long,
                val settingsId: String,
                val name: String,
                val description: String,
                val imageUrl: String,
                val smallImageUrl: String,
                val expirationDate: EvnovelDateTime,
                val bonusAmount: Int?
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeString(settingsId)
        out.writeString(name)
        out.writeString(description)
        out.writeString(imageUrl)
        out.writeString(smallImageUrl)
        expirationDate.writeToParcel(out, flags)
        // 0 for a missing amount, otherwise 1 followed by the amount
        out.writeInt(bonusAmount?.apply { out.writeInt(1) } ?: 0)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<Gift> {
        /**
         * Reads must mirror writeToParcel's order exactly, since any shift misreads every later
         * field. Each readString()!! throws if a null string comes back.
         */
        override fun createFromParcel(parcel: Parcel): Gift =
            Gift(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                EvnovelDateTime.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        override fun newArray(size: Int): Array<out Gift?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Gift> = Creator()
    }
}
