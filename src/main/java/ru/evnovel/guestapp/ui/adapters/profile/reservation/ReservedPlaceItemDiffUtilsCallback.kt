/*
 * Decides, for a diff of reservation history rows, whether an old and a new row are the same entry
 * and whether its shown content changed. Two headers match when their isActive flags are equal,
 * and two items match when their reservations have the same id. A header never matches an item.
 * Content is compared with the data's own equals.
 */
package ru.evnovel.guestapp.ui.adapters.profile.reservation

import com.redmadrobot.evnovel.model.AdapterItem
import com.redmadrobot.plazius.ui.adapter.AdapterDiffUtilsCallback
import ru.evnovel.guestapp.ui.model.profile.reservation.ReservationHistoryData

class ReservedPlaceItemDiffUtilsCallback(
        oldItems: List<AdapterItem<ReservationHistoryData>>,
        newItems: List<AdapterItem<ReservationHistoryData>>
) : AdapterDiffUtilsCallback<ReservationHistoryData>(oldItems, newItems) {


    override fun sameItems(oldData: ReservationHistoryData, newData: ReservationHistoryData): Boolean {
        return isHeaderSame(oldData, newData) || isItemSame(oldData, newData)
    }

    override fun sameContent(oldData: ReservationHistoryData, newData: ReservationHistoryData): Boolean {
        return oldData == newData
    }

    private fun isHeaderSame(
            oldData: ReservationHistoryData,
            newData: ReservationHistoryData
    ): Boolean {
        // Other header fields are not compared here, so two headers with the same isActive count
        // as one row; any other differences are left to sameContent.
        return oldData is ReservationHistoryData.ReservationHistoryHeader &&
                newData is ReservationHistoryData.ReservationHistoryHeader &&
                oldData.isActive == newData.isActive
    }

    private fun isItemSame(
            oldData: ReservationHistoryData,
            newData: ReservationHistoryData
    ): Boolean {
        return oldData is ReservationHistoryData.ReservationHistoryItem &&
                newData is ReservationHistoryData.ReservationHistoryItem &&
                oldData.reservation.id == newData.reservation.id
    }
}
