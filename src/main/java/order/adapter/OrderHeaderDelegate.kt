/*
 * Adapter delegate that shows the item_x_order_header layout wherever the list holds a
 * ProgressItem; the header is static, so binding does nothing.
 */
package order.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.redmadrobot.plazius.model.recycler.AdapterDelegate
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import com.redmadrobot.plazius.ui.adapter.BasicViewHolder
import items2.ProgressItem
import ru.platius.mobile.R

internal class OrderHeaderDelegate() : AdapterDelegate<DisplayableItem>() {

    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean {
        return items[position] is ProgressItem
    }

    /**
     * With no per-item data, a recycled holder needs no reset when it is rebound.
     */
    override fun onBindViewHolder(items: List<DisplayableItem>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {

    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val itemView = layoutInflater.inflate(R.layout.item_x_order_header, parent, false)
        return BasicViewHolder(itemView)
    }
}
