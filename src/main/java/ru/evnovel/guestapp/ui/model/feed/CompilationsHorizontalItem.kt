/*
 * Feed row holding a titled list of compilations, whose equality depends only on the ids of the
 * listed compilations, not on their other fields or the title.
 */
package ru.evnovel.guestapp.ui.model.feed

import com.redmadrobot.plazius.model.recycler.DisplayableItem
import com.redmadrobot.plazius.ui.adapter.DataDiffResult
import ru.evnovel.guestapp.model.compilation.ShortCompilation

data class CompilationsHorizontalItem(
    val title: String,
    override val items: DataDiffResult<List<DisplayableItem>>
) : HorizontalItems(items) {

    // Equal when both hold compilations with the same ids in the same order
    override fun equals(other: Any?): Boolean {
        // Returns false on a different row type, a size mismatch, a non-ShortCompilation element
        // on either side, or differing ids at any index; for example, ids [3, 5] against [3, 7]
        // fail at index 1, and two empty lists are equal.
        if (other is CompilationsHorizontalItem) {
            val otherList = other.items.data

            val list = items.data
            if (otherList.size == list.size) {
                for (i in list.indices) {
                    val firstElem = list[i]
                    val secondElem = otherList[i]
                    if (firstElem is ShortCompilation && secondElem is ShortCompilation) {
                        if (firstElem.id != secondElem.id) {
                            return false
                        }
                    } else return false
                }
            } else return false
        } else return false
        return true
    }

    override fun hashCode(): Int {
        // Uses the 31-multiplier pattern over the title and the whole items value.
        return 31 * title.hashCode() + items.hashCode()
    }
}
