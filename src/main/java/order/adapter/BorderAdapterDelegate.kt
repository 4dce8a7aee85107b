/*
 * Adapter delegate that renders each EmptyStateItem in a DisplayableItem list as the static
 * item_border_view layout.
 */
package order.adapter

import items2.EmptyStateItem
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.redmadrobot.plazius.model.recycler.AdapterDelegate
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import com.redmadrobot.plazius.ui.adapter.BasicViewHolder
import ru.platius.mobile.R

internal class BorderAdapterDelegate : AdapterDelegate<DisplayableItem>() {
    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean {
        return items[position] is EmptyStateItem
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return BasicViewHolder(layoutInflater.inflate(R.layout.item_border_view, parent, false))
    }

    /**
     * There is nothing to bind, because the inflated border layout carries no item data and the
     * item's contents are ignored.
     */
    override fun onBindViewHolder(items: List<DisplayableItem>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {

    }
}
