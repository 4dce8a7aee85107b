/*
 * Tests the row sameness rules used with DiffUtil by running real diffs and recording what they
 * dispatch. The updates helper turns a DiffResult into strings, so an expected change reads like
 * "insert@2x2". PlaceRows puts the paging callback to work with place rows and its loader and
 * error rows. The split-order callback is queried pair by pair, and diffWithPrevious is checked on
 * an Observable of two lists.
 */
package com.redmadrobot.plazius.ui.adapter

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import com.redmadrobot.evnovel.model.AdapterItem
import com.redmadrobot.evnovel.model.AdapterItem.ViewType
import com.redmadrobot.plazius.model.app.CurrencyInfo
import com.redmadrobot.plazius.model.app.split_order.SplitOrderUserChosenItem
import com.redmadrobot.plazius.model.app.split_order.SplitOrderUserChosenOverallItem
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The lists' sameness rules: which rows DiffUtil keeps, rebinds, or removes and inserts. */
class DiffCallbacksTest {

    /** The updates a diff dispatches, as "insert@1x2", "remove@0x1", "change@3x1". */
    private fun DiffUtil.DiffResult.updates(): List<String> {
        // Collects the callbacks in the order DiffUtil dispatches them. Moves use a different
        // format, so an unexpected move never looks like an insert or a remove.
        val updates = mutableListOf<String>()
        dispatchUpdatesTo(object : ListUpdateCallback {
            override fun onInserted(position: Int, count: Int) { updates += "insert@${position}x$count" }
            override fun onRemoved(position: Int, count: Int) { updates += "remove@${position}x$count" }
            override fun onMoved(fromPosition: Int, toPosition: Int) { updates += "move@$fromPosition>$toPosition" }
            override fun onChanged(position: Int, count: Int, payload: Any?) { updates += "change@${position}x$count" }
        })
        return updates
    }

    private data class Place(val id: Int, val name: String)

    /** A paging list's rows: places by id, plus the loader and error rows at its ends. */
    private class PlaceRows(old: List<AdapterItem<Place>>, new: List<AdapterItem<Place>>) :
        AdapterItemDiffCallback<Place>(old, new) {
        /**
         * Places are the same row when their ids match; their content matches only when the whole
         * data class is equal.
         */
        override fun sameItems(oldItem: Place?, newItem: Place?) = oldItem?.id == newItem?.id
        override fun sameContent(oldItem: Place?, newItem: Place?) = oldItem == newItem
    }

    /**
     * Place rows carry an item, while the typed rows (loader, error) carry only their view type.
     */
    private fun row(id: Int, name: String = "place $id") = AdapterItem.of(item = Place(id, name))
    private fun row(type: ViewType) = AdapterItem.of<Place>(type)

    @Test
    fun pagingRowsKeepTheirLoaderAndErrorRowsAndTellPlacesByTheirId() {
        // a page appended before the loader: only the new places are inserted
        val page1 = listOf(row(1), row(2), row(ViewType.LOADER_NEXT))
        val page2 = listOf(row(1), row(2), row(3), row(4), row(ViewType.LOADER_NEXT))
        // page1 has 3 rows and page2 has 5. Places 1 and 2 and the loader match, so places 3 and 4
        // go in at position 2: insert@2x2.
        assertEquals(listOf("insert@2x2"), DiffUtil.calculateDiff(PlaceRows(page1, page2)).updates())

        // a renamed place is the same row, rebound
        val renamed = listOf(row(1), row(2, "renamed"), row(ViewType.LOADER_NEXT))
        // Place 2 keeps its id but changes its name, so position 1 is rebound instead of replaced.
        assertEquals(listOf("change@1x1"), DiffUtil.calculateDiff(PlaceRows(page1, renamed)).updates())

        // the end's loader turned into its error row: rows of another type are never the same
        val failed = listOf(row(1), row(2), row(ViewType.ERROR_NEXT))
        // Compared as a set because the rule is only that the row is removed and another inserted,
        // whatever order they come in.
        assertEquals(
            setOf("remove@2x1", "insert@2x1"),
            DiffUtil.calculateDiff(PlaceRows(page1, failed)).updates().toSet()
        )

        // the end's error row is rebound on every diff; the start's error row only when flagged changed
        val errors = listOf(row(ViewType.ERROR_PREV), row(1), row(ViewType.ERROR_NEXT))
        val errorsAgain = listOf(row(ViewType.ERROR_PREV), row(1), row(ViewType.ERROR_NEXT))
        // The lists are identical, yet the ERROR_NEXT row at position 2 is still reported changed.
        assertEquals(listOf("change@2x1"), DiffUtil.calculateDiff(PlaceRows(errors, errorsAgain)).updates())
        // The flag is set on the old list's start error row; errorsAgain is untouched.
        errors[0].changed = true
        assertEquals(
            setOf("change@0x1", "change@2x1"),
            DiffUtil.calculateDiff(PlaceRows(errors, errorsAgain)).updates().toSet()
        )
    }

    @Test
    fun splitOrderChosenItemsAreTheSameByItemIdAndTheTotalRowIsOne() {
        val rub = CurrencyInfo("RUB", "руб", "₽", 100)
        val soup = SplitOrderUserChosenItem(7, "Soup", 35000, rub, null)
        val tea = SplitOrderUserChosenItem(9, "Tea", 12000, rub, null)
        // The total row holds 47000, the sum of soup 35000 and tea 12000.
        val old: List<DisplayableItem> = listOf(soup, tea, SplitOrderUserChosenOverallItem(47000, rub))
        val new: List<DisplayableItem> = listOf(
            soup.copy(itemCost = 30000), soup.copy(itemId = 8), SplitOrderUserChosenOverallItem(30000, rub)
        )
        // The callback's methods are called directly rather than through calculateDiff, so each
        // pair of positions is checked on its own.
        val rows = SplitOrderUserChosenDiffCallback(old, new)

        // the soup with a new price is the same row, rebound
        assertTrue(rows.areItemsTheSame(0, 0))
        assertFalse(rows.areContentsTheSame(0, 0))
        // another id is another row, even with the same name and price
        assertFalse(rows.areItemsTheSame(0, 1))
        // Old position 1 is the tea (id 9) and new position 0 is the soup (id 7), so they are not
        // the same row.
        assertFalse(rows.areItemsTheSame(1, 0))
        // the total is one row whatever its amount; a chosen item is never the total
        assertTrue(rows.areItemsTheSame(2, 2))
        // The total goes from 47000 to 30000, so it is the same row but rebound.
        assertFalse(rows.areContentsTheSame(2, 2))
        assertFalse(rows.areItemsTheSame(0, 2))
        assertFalse(rows.areItemsTheSame(2, 0))
    }

    @Test
    fun eachListIsDiffedAgainstTheOneBeforeIt() {
        val first = listOf(TextRow("a"), TextRow("b"))
        val second = listOf(TextRow("a"), TextRow("b"), TextRow("c"))
        // Emits the two lists in order, and diffWithPrevious diffs each one against the list
        // emitted before it.
        val results = Observable.just(first, second)
            .diffWithPrevious(diffCallbackCreator = { old, new -> SimpleDiffUtilsCallback(old, new) })
            .toList()
            .blockingGet()

        assertEquals(listOf(first, second), results.map { it.data })
        // the first list is diffed against none: all its rows are inserted
        assertEquals(listOf("insert@0x2"), results[0].result!!.updates())
        // The second list is diffed against the first, so only "c" is inserted at position 2.
        assertEquals(listOf("insert@2x1"), results[1].result!!.updates())
    }

    /**
     * A data class, so SimpleDiffUtilsCallback sees two rows with the same text as equal.
     */
    private data class TextRow(val text: String) : DisplayableItem
}
