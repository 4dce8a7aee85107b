/*
 * An adapter delegate for the onboarding list. It claims DishView items, inflates
 * item_onboarding_dish for them and puts the item's image resource into the inflated view.
 */
package ru.evnovel.guestapp.ui.activity.onboarding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.redmadrobot.plazius.model.app.onboarding.DishView
import com.redmadrobot.plazius.model.recycler.AdapterDelegate
import com.redmadrobot.plazius.model.recycler.BaseViewHolder
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import ru.platius.mobile.R

/**
 * Shows a [DishView] of the onboarding carousel as its picture.
 */
class DishesDelegate : AdapterDelegate<DisplayableItem>() {

    /**
     * The delegation adapter uses this test to route each position to a delegate; only DishView
     * items match.
     */
    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean = items[position] is DishView

    /**
     * The layout's root becomes the holder's itemView. onBindViewHolder casts it to ImageView, so
     * the root must be one.
     */
    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder =
        BaseViewHolder(layoutInflater.inflate(R.layout.item_onboarding_dish, parent, false))

    /**
     * Payloads are ignored; every bind sets the full image again.
     */
    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        (holder.itemView as ImageView).setImageResource((items[position] as DishView).imageRes)
    }
}
