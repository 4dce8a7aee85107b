/*
 * Binds the footer row of an order-history detail for any HistoryInfoItem and writes the address
 * into the footer layout. onBindViewHolder dispatches on the concrete item: a DeliveryItem also
 * sets its description as the comment, and a PreOrderItem sets only the address. A HistoryInfoItem
 * of any other subtype matches isForViewType but gets no text written.
 */
package app.history.detail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.redmadrobot.evnovel.model.app.hisotry.DeliveryOrderInfo
import com.redmadrobot.evnovel.model.app.hisotry.PreOrderInfo
import com.redmadrobot.plazius.model.recycler.AdapterDelegate
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import com.redmadrobot.plazius.ui.adapter.BasicViewHolder
import app.history5.DeliveryItem
import app.history5.HistoryInfoItem
import app.history5.PreOrderItem
import ru.platius.mobile.R

class OrderInfoDelegate : AdapterDelegate<DisplayableItem>() {

    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean = items[position] is HistoryInfoItem

    override fun onBindViewHolder(items: List<DisplayableItem>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        val item = items[position]
        if (item is DeliveryItem) {
            bindDeliveryInfo(item.deliveryOrderInfo, holder)
        } else if (item is PreOrderItem) {
            bindPreOrderInfo(item.preOrder, holder)
        }
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val view = layoutInflater.inflate(R.layout.item_activity_history_detail_footer, parent, false)
        return BasicViewHolder(view)
    }

    private fun bindDeliveryInfo(info: DeliveryOrderInfo, holder: RecyclerView.ViewHolder) {
        val itemView = holder.itemView
        itemView.findViewById<TextView>(R.id.item_activity_history_detail_footer_address).text = info.address

        // The comment view is written only when description is non-null; a null description leaves
        // that view as it is.
        info.description?.let(DeliveryCommentSetter(itemView))
    }

    private fun bindPreOrderInfo(info: PreOrderInfo, holder: RecyclerView.ViewHolder) {
        val itemView = holder.itemView
        itemView.findViewById<TextView>(R.id.item_activity_history_detail_footer_address).text = info.address
    }

    /**
     * A setter passed to let: it writes the given string into the comment view of the row it was
     * built for.
     */
    private class DeliveryCommentSetter(
        val itemView: View
    ) : (String) -> Unit {
        override fun invoke(it: String) {
            itemView.findViewById<TextView>(R.id.item_activity_history_detail_footer_comment).text = it
        }
    }

}
