/*
 * Renders TagSelectionItem rows for a delegate-based RecyclerView adapter: it claims positions
 * holding that type, inflates the tag layout and binds the name and selected state. A click flips
 * the item's flag in place, then reports the item and its current adapter position to
 * onItemClicked.
 */
package app.tagselection

import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.redmadrobot.plazius.model.recycler.AdapterDelegate
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import app.rx2.DimenUtils
import ru.platius.mobile.R

class TagSelectionDelegate(
    val onItemClicked: (TagSelectionItem, pos: Int) -> Unit
) : AdapterDelegate<DisplayableItem>() {

    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean =
        items[position] is TagSelectionItem

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder =
        TagViewHolder(
            layoutInflater.inflate(R.layout.item_tag_in_group, parent, false)
        )

    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // The cast relies on the adapter binding here only positions for which isForViewType
        // returned true.
        val item = items[position] as TagSelectionItem
        (holder as TagViewHolder).bind(item)
    }

    inner class TagViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val nameView: TextView = view.findViewById(R.id.tagName)

        fun bind(item: TagSelectionItem) {
            nameView.text = item.tag.name

            nameView.isSelected = item.selected
            nameView.elevation = if (item.selected) DimenUtils.dpToPxFloat(4) else 0f

            nameView.setOnClickListener {
                // Only the model changes here; isSelected and the 4 dp elevation update when the
                // row is bound again.
                item.selected = !item.selected
                onItemClicked(item, adapterPosition)
            }
        }
    }
}
