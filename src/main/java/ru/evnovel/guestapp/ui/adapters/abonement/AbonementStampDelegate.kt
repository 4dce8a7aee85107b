/*
 * Builds two adapter delegates for a stamp grid. Regular stamps are bound by writing the stamp's
 * number into the item view. Used stamps only inflate their layout and get no binding.
 */
package ru.evnovel.guestapp.ui.adapters.abonement

import android.widget.TextView
import com.redmadrobot.plazius.model.recycler.AdapterDelegate
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import ru.platius.mobile.R
import ru.evnovel.guestapp.ui.view.recycler.adapterDelegate
import ru.evnovel.guestapp.ui_data.abonement.stamps.AbonementStampsGrid

object AbonementStampDelegate {

    fun abonementStampDelegate(): AdapterDelegate<DisplayableItem> {
        return adapterDelegate<AbonementStampsGrid.AbonementStamp, DisplayableItem>(R.layout.item_stamp_abonement) {
            // The cast assumes the root of item_stamp_abonement is a TextView; any other root
            // throws ClassCastException at bind time.
            bind {
                (itemView as TextView).text = item.number
            }
        }
    }

    fun abonementStampUsedDelegate(): AdapterDelegate<DisplayableItem> {
        return adapterDelegate<AbonementStampsGrid.AbonementUsedStamp, DisplayableItem>(R.layout.item_stamp_abonement_used)
    }
}
