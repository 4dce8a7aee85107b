package com.redmadrobot.plazius.model.recycler

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

/**
 * A list adapter whose rows are drawn by the [AdapterDelegate]s added to [delegatesManager].
 */
open class DelegationAdapter<T> : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val delegatesManager = AdapterDelegatesManager<T>()

    val items: MutableList<T> = mutableListOf()

    fun addDelegates(vararg delegates: AdapterDelegate<in T>) {
        delegates.forEach { delegatesManager.addDelegate(it) }
    }

    fun getItem(position: Int): T = items[position]

    /** Takes the new items and applies an already computed diff against the shown ones. */
    fun set(newItems: List<T>, diffResult: DiffUtil.DiffResult) {
        replaceItems(newItems)
        diffResult.dispatchUpdatesTo(this)
    }

    /** Takes the new items, diffing them against the shown ones with the callback the factory makes. */
    fun set(newItems: List<T>, differFactory: (List<T>, List<T>) -> DiffUtil.Callback) {
        val diffResult = DiffUtil.calculateDiff(differFactory(items.toList(), newItems))
        set(newItems, diffResult)
    }

    fun addAll(newItems: List<T>) {
        val start = items.size
        items.addAll(newItems)
        notifyItemRangeInserted(start, newItems.size)
    }

    fun clear() {
        val count = items.size
        items.clear()
        notifyItemRangeRemoved(0, count)
    }

    private fun replaceItems(newItems: List<T>) {
        val copy = newItems.toList()
        items.clear()
        items.addAll(copy)
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = delegatesManager.getItemViewType(items, position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            delegatesManager.onCreateViewHolder(parent, viewType)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        delegatesManager.onBindViewHolder(items, position, holder)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        delegatesManager.onBindViewHolder(items, position, holder, payloads)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        delegatesManager.onViewRecycled(holder)
    }

    override fun onFailedToRecycleView(holder: RecyclerView.ViewHolder): Boolean =
            delegatesManager.onFailedToRecycleView(holder)

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        delegatesManager.onViewAttachedToWindow(holder)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        delegatesManager.onViewDetachedFromWindow(holder)
    }
}
