package com.redmadrobot.plazius.model.recycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * A delegate for one item type [I]: inflates [layoutId] and binds the item to the row's view.
 */
abstract class RvAdapterDelegate<I : DisplayableItem> : AdapterDelegate<DisplayableItem>() {

    abstract val layoutId: Int

    abstract fun checkViewType(item: DisplayableItem): Boolean

    abstract fun bindWithItem(item: I, view: View, payloads: List<Any>)

    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean = checkViewType(items[position])

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder =
            ViewHolder(layoutInflater.inflate(layoutId, parent, false))

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(items: List<DisplayableItem>, position: Int, holder: RecyclerView.ViewHolder,
                                  payloads: List<Any>) {
        bindWithItem(items[position] as I, holder.itemView, payloads)
    }
}
