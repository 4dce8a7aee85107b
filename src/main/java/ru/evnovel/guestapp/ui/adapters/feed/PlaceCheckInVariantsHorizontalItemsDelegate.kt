/*
 * Supplies the outer feed list with a row that shows a PlaceCheckInFeedListItem as a nested
 * horizontal list of check-in options. The outer adapter first asks isForViewType.
 * onCreateViewHolder then inflates the row and hands the shared view pool and the three callbacks
 * to the inner holder, whose own DelegationAdapter renders place entries and a check-in-by-code
 * entry. onBindViewHolder forwards the item and its position to the base holder's bind, and
 * convertItemToStartScrollData turns inner entries into data for the scroll analytics callback.
 */
package ru.evnovel.guestapp.ui.adapters.feed


import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.redmadrobot.plazius.model.recycler.AdapterDelegate
import com.redmadrobot.plazius.model.recycler.DelegationAdapter
import com.redmadrobot.plazius.model.recycler.DisplayableItem

import ru.platius.mobile.R
import ru.evnovel.guestapp.model.place.ShortPlace
import ru.evnovel.guestapp.ui.model.analytics.PersonalFeedHorizontalScrollAnalyticsData
import ru.evnovel.guestapp.ui.model.feed.HorizontalItems
import ru.evnovel.guestapp.ui.model.feed.PlaceCheckInFeedListItem

class PlaceCheckInVariantsHorizontalItemsDelegate(
    private val recyclerViewPool: RecyclerView.RecycledViewPool,
    private val onPlaceCheckInClickListener: (ShortPlace) -> Unit,
    private val onCodeCheckInClickListener: () -> Unit,
    private val scrollAnalyticsListener: (PersonalFeedHorizontalScrollAnalyticsData) -> Unit,
) : AdapterDelegate<DisplayableItem>() {

    /**
     * Claims a position only when its item is a PlaceCheckInFeedListItem, so the cast in
     * onBindViewHolder depends on this check having matched for the same position.
     */
    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean =
        items[position] is PlaceCheckInFeedListItem

    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>,
    ) {
        // Both remoteId and title are passed as null, because this row carries no section title,
        // unlike the filter row.
        val item = items[position] as PlaceCheckInFeedListItem
        (holder as NestedHorizontalScrollViewHolder).bind(item, null, null, position)
    }

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): RecyclerView.ViewHolder = NestedHorizontalScrollViewHolder(
        view = layoutInflater.inflate(
            R.layout.item_feed_place_check_in_variants_list_layout,
            parent,
            false
        ),
        recyclerViewPool = recyclerViewPool,
        onPlaceCheckInClickListener = onPlaceCheckInClickListener,
        onCodeCheckInClickListener = onCodeCheckInClickListener,
        scrollAnalyticsListener = scrollAnalyticsListener,
    )

    inner class NestedHorizontalScrollViewHolder(
        view: View,
        recyclerViewPool: RecyclerView.RecycledViewPool,
        private val onPlaceCheckInClickListener: (ShortPlace) -> Unit,
        private val onCodeCheckInClickListener: () -> Unit,
        scrollAnalyticsListener: (PersonalFeedHorizontalScrollAnalyticsData) -> Unit,
    ) : BaseNestedHorizontalScrollViewHolder<HorizontalItems>(view, recyclerViewPool, scrollAnalyticsListener) {

        override val recycler: RecyclerView = this.view.findViewById(R.id.items_list)

        // Built once per holder, so clicks from the inner place and code delegates go straight to
        // the callbacks given to the outer delegate.
        override val recyclerAdapter = DelegationAdapter<DisplayableItem>().apply {
            addDelegates(
                PlaceCheckInDelegate(
                    onPlaceCheckInClickListener
                ),
                CheckInByCodeDelegate(
                    onCodeCheckInClickListener,
                    false
                )
            )
        }

        // Runs after recycler and recyclerAdapter are assigned. Properties overridden in this
        // class are not yet set while the base constructor runs, so this setup has to happen here.
        init {
            initRecycler()
        }

        override fun convertItemToStartScrollData(
            displayableItem: DisplayableItem,
            position: Int,
        ): StartScrollData? {
            // Only ShortPlace entries yield scroll data, built from idEvnovel, name and the inner
            // position. Any other entry gives null.
            return when (displayableItem) {
                is ShortPlace -> StartScrollData(
                    displayableItem.idEvnovel,
                    displayableItem.name,
                    position
                )
                else -> null
            }
        }
    }
}
