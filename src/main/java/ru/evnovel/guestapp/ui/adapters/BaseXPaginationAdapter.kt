/*
 * Supplies the error and loading footer rows for a paged list built on PagedItemsAdapter, leaving
 * item rows to subclasses. Both footers are inflated into plain placeholder holders. When bound,
 * the error row shows a retry button, which calls the reload callback it was handed.
 */
package ru.evnovel.guestapp.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.redmadrobot.evnovel.model.AdapterItem
import com.redmadrobot.plazius.ui.adapter.PagedItemsAdapter
import ru.platius.mobile.R
import helpers.ErrorViewHelper

abstract class BaseXPaginationAdapter<T : Any, VH : RecyclerView.ViewHolder>(
    clickListener: (T) -> Unit,
    reloadStartListener: () -> Unit,
    reloadEndListener: () -> Unit
) : PagedItemsAdapter<T, VH>(clickListener, reloadStartListener, reloadEndListener) {

    override fun bindError(item: AdapterItem<T>, itemView: View, reloadListener: () -> Unit) {
        // Show the retry button, hide the progress; on retry swap them back
        ErrorViewHelper.show(itemView.findViewById<ImageView>(R.id.paging_retry))
        ErrorViewHelper.hide(itemView.findViewById<ProgressBar>(R.id.paging_progress))
        // The listener is replaced on every bind, so a recycled error row always reloads for the
        // item it currently shows.
        itemView.findViewById<ImageView>(R.id.paging_retry).setOnClickListener {
            item.changed = true
            reloadListener()
            // This swap runs only after reloadListener returns, and nothing here swaps back; the
            // next bindError call resets the row to the retry state.
            ErrorViewHelper.show(itemView.findViewById<ProgressBar>(R.id.paging_progress))
            ErrorViewHelper.hide(itemView.findViewById<ImageView>(R.id.paging_retry))
        }
    }

    override fun createErrorHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // Passing parent with attachToRoot false lets the layout params resolve against the
        // RecyclerView without attaching the view, which RecyclerView does itself.
        val view = layoutInflater.inflate(R.layout.adapter_paging_error, parent, false)
        return PagedItemsAdapter.PlaceholderViewHolder(view)
    }

    override fun createLoadingHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(R.layout.adapter_paging_loader, parent, false)
        return PagedItemsAdapter.PlaceholderViewHolder(view)
    }
}
