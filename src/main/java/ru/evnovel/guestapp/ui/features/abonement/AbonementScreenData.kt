/*
 * Wraps an Abonement so it can travel as a Parcelable intent extra. writeToParcel and the private
 * constructor handle the same single field, so they must stay in step.
 */
package ru.evnovel.guestapp.ui.features.abonement

import android.os.Parcel
import android.os.Parcelable
import ru.evnovel.guestapp.core.model.Abonement

data class AbonementScreenData(
    val abonement: Abonement
) : Parcelable {

    /**
     * The !! throws if the parcel yields null where the abonement was written.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readParcelable(AbonementScreenData::class.java.classLoader)!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(abonement, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR, the name Android's Parcelable looks up to rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<AbonementScreenData> {
        override fun createFromParcel(parcel: Parcel): AbonementScreenData {
            return AbonementScreenData(parcel)
        }

        override fun newArray(size: Int): Array<AbonementScreenData?> {
            return arrayOfNulls(size)
        }
    }
}
