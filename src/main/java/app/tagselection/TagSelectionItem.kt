/*
 * Pairs a PlaceTag with a mutable selected flag that the tag delegate flips on click.
 */
package app.tagselection

import com.redmadrobot.plazius.model.recycler.DisplayableItem
import ru.evnovel.guestapp.model.tag.PlaceTag

data class TagSelectionItem(
    val tag: PlaceTag,
    var selected: Boolean
) : DisplayableItem {

    override fun toString(): String = "TagWrapperAdapterItem(tag=" + tag + ", isSelected=" + selected + ")"
}
