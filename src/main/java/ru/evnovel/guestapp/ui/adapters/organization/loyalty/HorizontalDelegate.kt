/*
 * Builds a delegate that renders a HorizontalListBlock as a nested RecyclerView that scrolls
 * horizontally. The RecyclerView is created in code rather than inflated from a layout. Each
 * holder gets its own AsyncListDifferDelegationAdapter built from the given child delegates, and
 * the block's data is pushed into that adapter. The decorator and delegates passed in are shared
 * by every holder this delegate creates.
 */
package ru.evnovel.guestapp.ui.adapters.organization.loyalty

import android.widget.FrameLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSnapHelper

import com.redmadrobot.plazius.model.recycler.AdapterDelegate
import com.redmadrobot.plazius.model.recycler.DisplayableItem

import ru.evnovel.guestapp.ui.model.organization.HorizontalListBlock
import ru.evnovel.guestapp.ui.view.recycler.AsyncListDifferDelegationAdapter
import ru.evnovel.guestapp.ui.view.recycler.DslListAdapterDelegate

object HorizontalDelegate {
    fun horizontalDelegate(
        decorator: RecyclerView.ItemDecoration,
        vararg delegates: AdapterDelegate<in DisplayableItem>
    ): AdapterDelegate<DisplayableItem> {
        // The itemView cast in bind holds because layoutInflater below always creates a
        // RecyclerView.
        return DslListAdapterDelegate<HorizontalListBlock, DisplayableItem>(
            viewType = -1,
            on = { item, _, _ -> item is HorizontalListBlock },
            bind = {
                val horizontalList = (itemView as RecyclerView)
                val delegatesAdapter =
                    AsyncListDifferDelegationAdapter(*delegates)
                horizontalList.addItemDecoration(decorator)
                horizontalList.adapter = delegatesAdapter
                horizontalList.isNestedScrollingEnabled = false
                val snapHelper = LinearSnapHelper()
                snapHelper.attachToRecyclerView(horizontalList)

                horizontalList.layoutManager = LinearLayoutManager(
                    horizontalList.context, LinearLayoutManager.HORIZONTAL, false
                )
                bind {
                    // This nested block is the only place the item is read. setItems hands the
                    // block's data to the differ-backed adapter.
                    delegatesAdapter.setItems(item.data)
                }
            },
            layoutInflater = { _, parent, _ ->
                RecyclerView(parent.context).apply {
                    // The list spans the full parent width, and its height wraps the child cards.
                    layoutParams = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT
                    )
                    // With clipToPadding off, children scroll through the padding area instead of
                    // being cut off at its edge.
                    clipToPadding = false
                }
            }
        )
    }
}
