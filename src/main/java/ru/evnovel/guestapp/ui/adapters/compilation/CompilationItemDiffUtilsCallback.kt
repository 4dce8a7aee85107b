package ru.evnovel.guestapp.ui.adapters.compilation

import com.redmadrobot.evnovel.model.AdapterItem
import com.redmadrobot.plazius.ui.adapter.AdapterItemDiffCallback
import ru.evnovel.guestapp.model.compilation.Compilation

/**
 * Difference handler for [Compilation] items.
 */
class CompilationItemDiffUtilsCallback(
    oldItems: List<AdapterItem<Compilation>>,
    newItems: List<AdapterItem<Compilation>>
) : AdapterItemDiffCallback<Compilation>(oldItems, newItems) {

    override fun sameItems(old: Compilation?, new: Compilation?): Boolean {
        return old?.id == new?.id
    }

    /**
     * Content is compared by equality of the whole item, so any changed field marks the item
     * as changed.
     */
    override fun sameContent(old: Compilation?, new: Compilation?): Boolean {
        return old == new
    }

}
