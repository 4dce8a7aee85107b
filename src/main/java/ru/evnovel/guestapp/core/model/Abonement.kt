/*
 * Abonement model with hand-written Parcelable support, so it can be passed between Android
 * components. writeToParcel and the CREATOR handle the fields in the same fixed order. The
 * expiration date is nested through EvnovelDateTime's own parceling.
 */
package ru.evnovel.guestapp.core.model

import android.os.Parcel
import android.os.Parcelable
import ru.evnovel.guestapp.core.model.common.EvnovelDateTime

data class Abonement(
    val id: String,
    val name: String,
    val description: String,
    val iconImageUrl: String?,
    val usedItemsCount: Int,
    val itemsCount: Int,
    val expirationDate: EvnovelDateTime
) : Parcelable {

    override fun describeContents() = 0

    /**
     * The write order here is the contract with createFromParcel, so adding or reordering a field
     * needs the same change in both.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(name)
        out.writeString(description)
        out.writeString(iconImageUrl)
        out.writeInt(usedItemsCount)
        out.writeInt(itemsCount)
        expirationDate.writeToParcel(out, flags)
    }

    companion object {
        @JvmField @Suppress("unused")
        val CREATOR: Parcelable.Creator<Abonement> = object : Parcelable.Creator<Abonement> {

            override fun createFromParcel(parcel: Parcel) =
                Abonement(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readInt(),
                    EvnovelDateTime.CREATOR.createFromParcel(parcel)
                )

            override fun newArray(size: Int) = arrayOfNulls<Abonement>(size)
        }
    }
}
