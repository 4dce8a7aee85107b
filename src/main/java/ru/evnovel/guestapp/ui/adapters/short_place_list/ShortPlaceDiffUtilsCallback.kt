/*
 * Tells DiffUtil how a list of displayable items changed. Places match by their idAfisha, error
 * items never match one another, and all other items match by equality. Content comparison always
 * uses equals.
 */
package ru.evnovel.guestapp.ui.adapters.short_place_list

import androidx.recyclerview.widget.DiffUtil
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import ru.evnovel.guestapp.model.common.ErrorItem
import ru.evnovel.guestapp.model.place.ShortPlace

class ShortPlaceDiffUtilsCallback(val oldItems: List<DisplayableItem>, val newItems: List<DisplayableItem>) : DiffUtil.Callback() {

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldItems[oldItemPosition]
        val newItem = newItems[newItemPosition]

        return if (oldItem is ShortPlace && newItem is ShortPlace) {
            // A place with the same id but changed fields still counts as the same item, so
            // areContentsTheSame then decides whether it is redrawn.
            oldItem.idAfisha == newItem.idAfisha
        } else if (oldItem is ErrorItem && newItem is ErrorItem) {
            // Error items are never treated as the same item
            false
        } else {
            oldItem == newItem
        }
    }

    override fun getOldListSize() = oldItems.size

    override fun getNewListSize() = newItems.size

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) = newItems[newItemPosition] == oldItems[oldItemPosition]

}
