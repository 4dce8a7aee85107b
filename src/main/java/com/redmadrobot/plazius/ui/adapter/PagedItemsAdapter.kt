/*
 * Base RecyclerView adapter for a paged list of AdapterItem wrappers. Each row's view type is its
 * ViewType value. Loader and error rows at either end use shared layouts, while plain items are
 * created and bound by subclasses. When a row is retried, a start error calls reloadStartListener
 * and an end error calls reloadEndListener. Unknown view types go to onCreateCustomViewHolder.
 * clear empties the list and redraws everything.
 */
package com.redmadrobot.plazius.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.redmadrobot.evnovel.model.AdapterItem
import com.redmadrobot.evnovel.ui.view.DottedProgressView
import ru.platius.mobile.R
import helpers.ErrorViewHelper

abstract class PagedItemsAdapter<T : Any, VH : RecyclerView.ViewHolder>(
        protected val clickListener: (T) -> Unit,
        val reloadStartListener: () -> Unit,
        val reloadEndListener: () -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The list is replaced as a whole, not edited in place. getItemCount and binding read it
     * directly, so each replacement needs a notify call, as clear makes.
     */
    protected var items: List<AdapterItem<T>> = mutableListOf()

    fun clear() {
        items = mutableListOf()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // onCreateViewHolder turns this int back into a ViewType with ViewType.of.
        return items[position].type.value
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // LOADER_PREV and LOADER_NEXT share one layout, as do ERROR_PREV and ERROR_NEXT. Any type
        // not listed here reaches the custom hook.
        return when (AdapterItem.ViewType.of(viewType)) {
            AdapterItem.ViewType.LOADER_PREV,
            AdapterItem.ViewType.LOADER_NEXT -> createLoadingHolder(parent)
            AdapterItem.ViewType.ERROR_PREV,
            AdapterItem.ViewType.ERROR_NEXT -> createErrorHolder(parent)
            AdapterItem.ViewType.ITEM -> createItemHolder(parent, viewType)
            else -> onCreateCustomViewHolder(viewType, parent)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (items.size < position) {
            return
        }
        val adapterItem = items[position]
        when (adapterItem.type) {
            AdapterItem.ViewType.LOADER_PREV,
            AdapterItem.ViewType.LOADER_NEXT -> bindLoader(holder.itemView)
            AdapterItem.ViewType.ERROR_PREV -> bindError(adapterItem, holder.itemView, reloadStartListener)
            AdapterItem.ViewType.ERROR_NEXT -> bindError(adapterItem, holder.itemView, reloadEndListener)
            // An ITEM row whose item is null is left unbound.
            AdapterItem.ViewType.ITEM -> adapterItem.item?.let { item ->
                bindItem(item, holder.itemView, holder, position)
            }

            else -> {}
        }
    }

    open fun createLoadingHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return PlaceholderViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.adapter_places_loader, parent, false))
    }

    /**
     * By default this does nothing, so loader rows show the inflated layout unchanged.
     */
    open fun bindLoader(itemView: View) {
    }

    open fun createErrorHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return PlaceholderViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.adapter_places_error, parent, false))
    }

    /**
     * Binding an error row starts with the error layout shown and the progress view hidden.
     */
    open fun bindError(item: AdapterItem<T>, itemView: View, reloadListener: () -> Unit) {
        with(ErrorViewHelper) {
            // Resetting both views on every bind returns a recycled row, left showing progress
            // after a retry, to the error state.
            itemView.findViewById<DottedProgressView>(R.id.progressView).hide()
            itemView.findViewById<LinearLayout>(R.id.errorLayout).show()
        }

        // Retry: mark the item as changed, reload and show the progress instead of the error
        itemView.findViewById<Button>(R.id.retryButton).setOnClickListener {
            // The listener captures this bind's item and reload callback, so a rebind replaces
            // both.
            item.changed = true
            reloadListener()
            with(ErrorViewHelper) {
                itemView.findViewById<LinearLayout>(R.id.errorLayout).hide()
                itemView.findViewById<DottedProgressView>(R.id.progressView).show()
            }
        }
    }

    /**
     * Receives the raw viewType, so a subclass can tell item layouts apart.
     */
    abstract fun createItemHolder(parent: ViewGroup, viewType: Int): VH

    abstract fun bindItem(item: T, itemView: View, holder: RecyclerView.ViewHolder?, position: Int)

    /**
     * A subclass that adds view types outside ViewType's handled values must override this, or
     * creating such a row throws.
     */
    open fun onCreateCustomViewHolder(viewType: Int, parent: ViewGroup): RecyclerView.ViewHolder {
        throw UnsupportedOperationException("viewType is not defined: $viewType")
    }

    /**
     * Subclasses decide how newItems replaces items and which notify calls follow.
     */
    abstract fun changeItems(newItems: List<AdapterItem<T>>)

    class PlaceholderViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
