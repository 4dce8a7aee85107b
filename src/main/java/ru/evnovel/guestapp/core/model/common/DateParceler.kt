/*
 * Parcels a Joda DateTime as one long of epoch milliseconds; the zone isn't written, so reads use
 * the default zone.
 */
package ru.evnovel.guestapp.core.model.common

import android.os.Parcel
import kotlinx.parcelize.Parceler
import org.joda.time.DateTime

object DateParceler : Parceler<DateTime> {
    override fun create(parcel: Parcel): DateTime =
        DateTime(parcel.readLong())

    override fun DateTime.write(parcel: Parcel, flags: Int) {
        parcel.writeLong(millis)
    }
}
