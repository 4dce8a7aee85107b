/*
 * Adapter delegate for reservation start-time entries. Each entry is one text view showing the
 * formatted time and its selected state. A tap passes the bound item to the callback given to the
 * constructor.
 */
package app.reservation.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.redmadrobot.plazius.model.recycler.AdapterDelegate
import com.redmadrobot.plazius.model.recycler.BaseViewHolder
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import app.reservation.ReservationStartTimeItem
import ru.platius.mobile.R

class ReservationStartTimeDelegate constructor(
        private val onTimeClickAction: (item: ReservationStartTimeItem) -> Unit
) : AdapterDelegate<DisplayableItem> () {

    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean {
        return items[position] is ReservationStartTimeItem
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.item_reservation_start_time, parent, false)
        return StartTimeViewHolder(view)
    }

    override fun onBindViewHolder(
            items: List<DisplayableItem>,
            position: Int,
            holder: RecyclerView.ViewHolder,
            payloads: List<Any>
    ) {
        // The cast relies on isForViewType having sent only ReservationStartTimeItem positions to
        // this delegate.
        val item = items[position] as ReservationStartTimeItem
        val viewHolder = holder as StartTimeViewHolder

        viewHolder.textView.run {
            text = item.formattedTime
            isSelected = item.isSelected
            // The listener is set again on each bind, so a recycled holder reports the item bound
            // to it now.
            setOnClickListener { onTimeItemClick(item, it) }
        }
    }

    private fun onTimeItemClick(item: ReservationStartTimeItem, view: View) {
        onTimeClickAction.invoke(item)
    }

    private class StartTimeViewHolder(
            root: View
    ) : BaseViewHolder(root) {
        /**
         * The !! throws a NullPointerException when the inflated layout has no view with this id.
         */
        val textView: TextView = root.findViewById<TextView>(R.id.mg)!!
    }
}
