/*
 * Supplies the adapter delegate that claims EmptyItem entries in a DisplayableItem list and
 * inflates a fixed divider layout for them. The adapter asks isForViewType first, then
 * onCreateViewHolder for a new holder, and binding does nothing.
 */
package app.ui.delegates

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.redmadrobot.plazius.model.recycler.AdapterDelegate
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import com.redmadrobot.plazius.ui.adapter.BasicViewHolder
import ru.evnovel.guestapp.model.common.EmptyItem
import ru.platius.mobile.R

/**
 * Renders EmptyItem entries as a static bottom divider; the layout carries everything, so nothing
 * is bound per item.
 */
class BottomDividerDelegate : AdapterDelegate<DisplayableItem>() {
  override fun isForViewType(items: List<DisplayableItem>, position: Int)
      = items[position] is EmptyItem

  override fun onCreateViewHolder(layoutInflater: LayoutInflater,
                                  parent: ViewGroup
  ): RecyclerView.ViewHolder {
    // Passing false leaves attaching to RecyclerView, which adds the view to the parent itself.
    val view = layoutInflater.inflate(R.layout.item_check_bottom_divider, parent, false)
    return BasicViewHolder(view)
  }

  override fun onBindViewHolder(items: List<DisplayableItem>,
                                position: Int,
                                holder: RecyclerView.ViewHolder,
                                payloads: List<Any>) {
    // Nothing to update
  }
}
