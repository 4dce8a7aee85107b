/*
 * Holds a named group of gifts and parcels it by hand. The header strings and the expiration date
 * come first, then the gift count, then each gift in its own Gift layout. Creator reads them back
 * in the same order.
 */
package ru.evnovel.guestapp.core.model.gift

import android.os.Parcel
import android.os.Parcelable
import ru.evnovel.guestapp.core.model.common.EvnovelDateTime

data class GiftGroup(
    val settingsId: String,
    val name: String,
    val description: String,
    val imageUrl: String,
    val smallImageUrl: String,
    val expirationDate: EvnovelDateTime,
    val gifts: List<Gift>
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(settingsId)
        out.writeString(name)
        out.writeString(description)
        out.writeString(imageUrl)
        out.writeString(smallImageUrl)
        expirationDate.writeToParcel(out, flags)
        // The count tells the reader how many Gift records follow; an empty list writes only 0.
        out.writeInt(gifts.size)
        gifts.forEach { it.writeToParcel(out, flags) }
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<GiftGroup> {
        /**
         * List(size) runs its builder once per index in order, so each Gift is read in turn from
         * the parcel's current position. Three gifts mean three reads that follow the header.
         */
        override fun createFromParcel(parcel: Parcel): GiftGroup =
            GiftGroup(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                EvnovelDateTime.CREATOR.createFromParcel(parcel),
                List(parcel.readInt()) { Gift.CREATOR.createFromParcel(parcel) }
            )
        override fun newArray(size: Int): Array<out GiftGroup?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<GiftGroup> = Creator()
    }
}
