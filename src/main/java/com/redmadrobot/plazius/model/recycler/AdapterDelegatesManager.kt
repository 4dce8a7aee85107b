/*
 * Routes a RecyclerView adapter's calls to its AdapterDelegates. getItemViewType returns the index
 * of the first delegate, in insertion order, that accepts the position. RecyclerView keeps that
 * index as the holder's view type, and every later call finds the delegate by it. Delegates are
 * only ever appended, so an index once returned keeps naming the same delegate.
 */
package com.redmadrobot.plazius.model.recycler

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Holds the delegates of one adapter; a delegate's view type is the order in which it was added,
 * and the first delegate that claims a position shows it.
 */
class AdapterDelegatesManager<T>() {

    /**
     * The `in T` variance lets a delegate for a supertype of T, such as AdapterDelegate<Any>,
     * serve a list of T.
     */
    private val delegates = mutableListOf<AdapterDelegate<in T>>()

    private var layoutInflater: LayoutInflater? = null

    constructor(delegates: Array<AdapterDelegate<in T>>) : this() {
        delegates.forEach { addDelegate(it) }
    }

    fun addDelegate(delegate: AdapterDelegate<in T>): AdapterDelegatesManager<T> {
        delegates.add(delegate)
        return this
    }

    fun setLayoutInflater(layoutInflater: LayoutInflater) {
        this.layoutInflater = layoutInflater
    }

    fun getItemViewType(items: List<T>, position: Int): Int {
        // Example: with delegates [A, B], if A rejects position 3 and B accepts it, the view type
        // is 1.
        val viewType = delegates.indexOfFirst { it.isForViewType(items, position) }
        if (viewType < 0) {
            throw IllegalStateException("No AdapterDelegate for item at position $position: ${items[position]}")
        }
        return viewType
    }

    fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The first parent's inflater is kept, so later parents with another context reuse it.
        val inflater = layoutInflater ?: LayoutInflater.from(parent.context).also { layoutInflater = it }
        return delegateFor(viewType).onCreateViewHolder(inflater, parent)
    }

    fun onBindViewHolder(items: List<T>, position: Int, holder: RecyclerView.ViewHolder,
                         payloads: List<Any> = emptyList()) {
        // Finds the delegate from the holder's stored view type instead of asking isForViewType
        // again.
        delegateFor(holder.itemViewType).onBindViewHolder(items, position, holder, payloads)
    }

    fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        delegateFor(holder.itemViewType).onViewRecycled(holder)
    }

    fun onFailedToRecycleView(holder: RecyclerView.ViewHolder): Boolean =
            delegateFor(holder.itemViewType).onFailedToRecycleView(holder)

    fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        delegateFor(holder.itemViewType).onViewAttachedToWindow(holder)
    }

    fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        delegateFor(holder.itemViewType).onViewDetachedFromWindow(holder)
    }

    /**
     * A view type with no delegate at that index throws instead of returning null.
     */
    private fun delegateFor(viewType: Int): AdapterDelegate<in T> =
            delegates.getOrNull(viewType) ?: throw IllegalStateException("No AdapterDelegate for view type $viewType")
}
