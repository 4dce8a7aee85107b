/*
 * Renders a HorizontalListWithTitleBlock as an inflated row with an optional title above a
 * horizontal RecyclerView of child items. Each view holder is an inner class so its init can reach
 * the outer decorator and delegates. That init builds a DelegationAdapter from the delegates, adds
 * the decoration, and attaches a LinearSnapHelper and a horizontal LinearLayoutManager. bind then
 * only updates the title and replaces the adapter's items.
 */
package ru.evnovel.guestapp.ui.adapters.organization.loyalty

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSnapHelper

import com.redmadrobot.plazius.model.recycler.AdapterDelegate
import com.redmadrobot.plazius.model.recycler.BaseViewHolder
import com.redmadrobot.plazius.model.recycler.DelegationAdapter
import com.redmadrobot.plazius.model.recycler.DisplayableItem

import app.rx2.makeGone
import app.rx2.makeVisible

import ru.platius.mobile.R
import ru.evnovel.guestapp.ui.model.organization.HorizontalListWithTitleBlock

class HorizontalScrollWithTitleDelegate(
    private val decorator: RecyclerView.ItemDecoration,
    vararg delegates: AdapterDelegate<in DisplayableItem>
) : AdapterDelegate<DisplayableItem>() {

    /**
     * Exposes the vararg array as a property so the inner holder's init can spread it into
     * addDelegates.
     */
    val delegates = delegates

    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean {
        return items[position] is HorizontalListWithTitleBlock
    }

    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        (holder as HorizontalScrollViewHolder)
            .bind(items[position] as HorizontalListWithTitleBlock)
    }

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): RecyclerView.ViewHolder {
        return HorizontalScrollViewHolder(
            layoutInflater.inflate(R.layout.item_place_tab_vertical_list, parent, false)
        )
    }

    inner class HorizontalScrollViewHolder(
        val view: View
    ) : BaseViewHolder(view) {

        private val title: TextView = view.findViewById(R.id.place_tab_vertical_title)
        private val recycler: RecyclerView = view.findViewById(R.id.place_tab_vertical_list)
        private val recyclerAdapter = DelegationAdapter<DisplayableItem>()

        /**
         * Runs once per holder, not once per bind, so each nested list gets the decoration only
         * once. The same decorator object is shared by every holder.
         */
        init {
            recyclerAdapter.addDelegates(*delegates)
            recycler.addItemDecoration(decorator)
            recycler.adapter = recyclerAdapter
            // Keeps the inner list out of nested scrolling with its scrolling parent.
            recycler.isNestedScrollingEnabled = false
            val snapHelper = LinearSnapHelper()
            snapHelper.attachToRecyclerView(recycler)

            recycler.layoutManager = LinearLayoutManager(
                view.context, LinearLayoutManager.HORIZONTAL, false
            )
        }

        fun bind(item: HorizontalListWithTitleBlock) {
            // Holders are recycled, so visibility is set in both branches. A null title hides the
            // view through makeGone.
            item.title?.let {
                title.text = it
                title.makeVisible()
            } ?: title.makeGone()

            // clear runs before addAll so items from the block this holder showed before do not
            // stay next to the new ones.
            recyclerAdapter.clear()
            recyclerAdapter.addAll(item.data)
        }
    }

    companion object {
        const val TAG = "HorizontalScrollWithTitleDelegate"
    }
}
