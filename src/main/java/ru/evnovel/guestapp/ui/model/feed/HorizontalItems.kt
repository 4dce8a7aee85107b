/*
 * Sealed base for feed rows that wrap a DataDiffResult of nested displayable items, and each
 * subclass overrides items.
 */
package ru.evnovel.guestapp.ui.model.feed

import com.redmadrobot.plazius.model.recycler.DisplayableItem
import com.redmadrobot.plazius.ui.adapter.DataDiffResult

sealed class HorizontalItems(
    open val items: DataDiffResult<List<DisplayableItem>>
) : DisplayableItem
