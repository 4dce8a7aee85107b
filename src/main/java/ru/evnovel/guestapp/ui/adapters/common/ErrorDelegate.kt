/*
 * Shows a paging error row for an ErrorItem and turns a tap anywhere on the row into a retry. Both
 * loaders arrive through the constructor and are captured by each view holder when it is created,
 * so binding has nothing to update. The loader that runs depends on where the row sits when it is
 * tapped.
 */
package ru.evnovel.guestapp.ui.adapters.common

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.clicks.throttleTouchEvent
import com.redmadrobot.plazius.model.recycler.AdapterDelegate
import com.redmadrobot.plazius.model.recycler.BaseViewHolder
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import ru.platius.mobile.R
import ru.evnovel.guestapp.model.common.ErrorItem

class ErrorDelegate(
    val layoutId: Int = R.layout.adapter_paging_error,
    private val loadNext:() -> Unit,
    private val loadPrev:() -> Unit
) : AdapterDelegate<DisplayableItem>() {

    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean =
        items[position] is ErrorItem

    override fun onCreateViewHolder(
            layoutInflater: LayoutInflater,
            parent: ViewGroup
    ): RecyclerView.ViewHolder {

        // Inflation uses a LayoutInflater built from the parent's context instead of the one
        // passed in. Whatever layoutId supplies, its root view receives the click listener.
        val view: View = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        return ErrorViewHolder(view, loadNext, loadPrev)
    }


    override fun onBindViewHolder(
            items: List<DisplayableItem>,
            position: Int,
            holder: RecyclerView.ViewHolder,
            payloads: List<Any>
    ) {
    }


    class ErrorViewHolder(val view: View, loadNext:() -> Unit, loadPrev: () -> Unit) : BaseViewHolder(view) {
        init {
            view.setOnClickListener {
                throttleTouchEvent{
                    // An error item at the top of the list retries the previous page, otherwise the next one
                    if (adapterPosition == 0) {
                        loadPrev()
                    } else {
                        loadNext()
                    }
                }

            }
        }
    }
}
