/*
 * Wraps a Joda DateTime so it can travel in Parcels and Java serialization. Parceling delegates to
 * DateParceler, so writeToParcel puts a single long and Creator reads that long back into a new
 * wrapper.
 */
package ru.evnovel.guestapp.core.model.common

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable
import org.joda.time.DateTime

class EvnovelDateTime(val value: DateTime) : Serializable, Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(DateParceler) { value.write(out, flags) }
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<EvnovelDateTime> {
        override fun createFromParcel(parcel: Parcel): EvnovelDateTime = EvnovelDateTime(DateParceler.create(parcel))
        override fun newArray(size: Int): Array<out EvnovelDateTime?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * Android finds this static field by name when unparceling, and JvmField exposes it as a
         * plain Java static.
         */
        @JvmField val CREATOR: Parcelable.Creator<EvnovelDateTime> = Creator()
    }
}
