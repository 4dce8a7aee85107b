/*
 * Binds ExpandableGroupItem rows: the adapter routes matched items here, onCreateViewHolder
 * inflates the group layout, and onBindViewHolder sets the icon and wires the click.
 */
package app.ui.delegates

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.redmadrobot.plazius.model.recycler.AdapterDelegate
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import com.redmadrobot.plazius.ui.adapter.BasicViewHolder
import items.ExpandableGroupItem
import ru.platius.mobile.R

/**
 * toggleListener takes no arguments, so every group row fires the same callback and the caller
 * decides what to expand or collapse.
 */
class ExpandableGroupDelegate(
    private val toggleListener: () -> Unit
) : AdapterDelegate<DisplayableItem>() {

  override fun isForViewType(items: List<DisplayableItem>, position: Int)
      = items[position] is ExpandableGroupItem

  override fun onBindViewHolder(items: List<DisplayableItem>,
                                position: Int,
                                holder: RecyclerView.ViewHolder,
                                payloads: List<Any>) {
    val item = items[position] as ExpandableGroupItem
    with (holder.itemView) {
      // The icon is set on each bind because holders are reused across positions.
      findViewById<ImageView>(R.id.item_expandable_group_icon).setImageResource(item.iconResId)
      setOnClickListener { toggleListener() }
    }
  }

  override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder
      = BasicViewHolder(layoutInflater.inflate(R.layout.item_expandable_group, parent, false))
}
