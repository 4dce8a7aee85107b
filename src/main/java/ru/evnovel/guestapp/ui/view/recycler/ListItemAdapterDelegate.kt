/*
 * Adapts AdapterDelegate's list-and-index callbacks into per-item callbacks. The item at the index
 * is fetched and passed to subclasses, which decide whether they handle it and bind it to their
 * own holder type.
 */
package ru.evnovel.guestapp.ui.view.recycler

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.redmadrobot.plazius.model.recycler.AdapterDelegate

abstract class ListItemAdapterDelegate<in I : T, T, VH : RecyclerView.ViewHolder> :
    AdapterDelegate<T>() {
    abstract override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): VH

    override fun isForViewType(items: List<T>, index: Int): Boolean {
        return isForViewType(items[index], items, index)
    }

    protected abstract fun isForViewType(item: T, items: List<T>, index: Int): Boolean

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(
        items: List<T>,
        index: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // These unchecked casts hold only when the adapter binds items this delegate accepted to
        // holders it created.
        onBindViewHolder(items[index] as I, holder as VH, payloads)
    }

    protected abstract fun onBindViewHolder(item: I, holder: VH, payloads: List<Any>)
}
