/*
 * Supplies the list row shown for a CampaignsEmptyItem. The delegate claims positions holding that
 * item, inflates item_campaigns_empty and hands its optional callback to the view holder. The
 * holder wires that callback to campaignsEmptyButton once, when it is created, so binding has
 * nothing to do.
 */
package ru.evnovel.guestapp.ui.adapters.campaigns

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.clicks.throttleTouchEvent
import com.google.android.material.button.MaterialButton
import com.redmadrobot.plazius.model.recycler.AdapterDelegate
import com.redmadrobot.plazius.model.recycler.BaseViewHolder
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import ru.platius.mobile.R
import ru.evnovel.guestapp.model.campaigns.CampaignsEmptyItem

class CampaignsEmptyDelegate constructor(private val onClickListener: (() -> Unit)? = null) :  AdapterDelegate<DisplayableItem>(){
    override fun isForViewType(items: List<DisplayableItem>, position: Int) = items[position] is CampaignsEmptyItem

    /**
     * Left empty because the row has no per-item data. All behaviour is set up in the holder's
     * init block, so rebinding a recycled holder changes nothing.
     */
    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) { }

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): RecyclerView.ViewHolder {
        val view = layoutInflater.inflate(
            R.layout.item_campaigns_empty,
            parent,
            false
        )
        return EmptyCampaignsViewHolder(view, onClickListener)
    }

    inner class EmptyCampaignsViewHolder(private val view: View, onClickListener: (() -> Unit)? = null) :
        BaseViewHolder(view) {
        init {
            // A tap is passed through throttleTouchEvent before the optional callback runs. With a
            // null listener, the `?.invoke()` makes the tap do nothing, but the button stays
            // clickable.
            view.findViewById<MaterialButton>(R.id.campaignsEmptyButton).setOnClickListener {
                throttleTouchEvent{
                    onClickListener?.invoke()
                }
            }
        }
    }

}
