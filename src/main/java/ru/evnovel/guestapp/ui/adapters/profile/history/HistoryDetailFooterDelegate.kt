/*
 * Binds the footer of a history detail. isForViewType claims every HistoryInfoItem, and
 * onBindViewHolder picks a binder by subtype. For a DeliveryItem, the address is set and the
 * comment row depends on the description. For a PreOrderItem, only the address is set. Any other
 * HistoryInfoItem matches no branch of the when, and the views are left as they are.
 */
package ru.evnovel.guestapp.ui.adapters.profile.history

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.redmadrobot.evnovel.model.app.hisotry.DeliveryOrderInfo
import com.redmadrobot.evnovel.model.app.hisotry.PreOrderInfo
import com.redmadrobot.plazius.model.recycler.AdapterDelegate
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import com.redmadrobot.plazius.ui.adapter.BasicViewHolder
import app.rx2.showIfNotNull
import ru.platius.mobile.R
import app.history5.DeliveryItem
import app.history5.HistoryInfoItem
import app.history5.PreOrderItem

class HistoryDetailFooterDelegate : AdapterDelegate<DisplayableItem>() {


    override fun isForViewType(items: MutableList<out DisplayableItem>, position: Int) =
        items[position] is HistoryInfoItem

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) = BasicViewHolder(
        inflater.inflate(
            R.layout.item_activity_history_detail_footer_x,
            parent,
            false
        )
    )

    override fun onBindViewHolder(
        items: MutableList<out DisplayableItem>,
        index: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        when (val item = items[index]) {
            is DeliveryItem -> bindDeliveryInfo(item.deliveryOrderInfo, holder)
            is PreOrderItem -> bindPreOrderInfo(item.preOrder, holder)
        }
    }

    private fun bindDeliveryInfo(info: DeliveryOrderInfo, holder: RecyclerView.ViewHolder) = with(holder.itemView) {
        findViewById<TextView>(R.id.item_activity_history_detail_footer_address).text = info.address
        // The nullable description is passed to showIfNotNull, and the block writes the value it
        // receives into the same comment view.
        findViewById<TextView>(R.id.item_activity_history_detail_footer_comment).showIfNotNull(info.description) {
            findViewById<TextView>(R.id.item_activity_history_detail_footer_comment).text = it
        }
    }

    private fun bindPreOrderInfo(info: PreOrderInfo, holder: RecyclerView.ViewHolder) = with(holder.itemView) {
        // A pre-order has only an address; the comment view is not touched here.
        findViewById<TextView>(R.id.item_activity_history_detail_footer_address).text = info.address
    }
}
