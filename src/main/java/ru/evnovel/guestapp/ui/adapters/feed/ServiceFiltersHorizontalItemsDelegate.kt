/*
 * Shows a horizontally scrolling row of service tiles inside the feed. The outer delegate matches
 * a ServiceFiltersFeedListItem and hands it to a nested holder, which owns its own RecyclerView
 * and DelegationAdapter. That adapter has both the filter-card and full-image delegates, so one
 * row can mix both kinds. Scroll analytics go through the base holder, which asks
 * convertItemToStartScrollData to describe the item where scrolling began.
 */
package ru.evnovel.guestapp.ui.adapters.feed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.redmadrobot.plazius.model.recycler.AdapterDelegate
import com.redmadrobot.plazius.model.recycler.DelegationAdapter
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import ru.platius.mobile.R
import ru.evnovel.guestapp.ui.decorator.feed.ServiceFilterListItemsDecorator
import ru.evnovel.guestapp.ui.model.analytics.PersonalFeedHorizontalScrollAnalyticsData
import ru.evnovel.guestapp.ui.model.feed.ServiceFilterListItem
import ru.evnovel.guestapp.ui.model.feed.ServiceFiltersFeedListItem
import ru.evnovel.guestapp.ui.model.feed.ServiceListItem

/**
 * The same pool goes into every nested holder created here, so rows can reuse each other's item
 * views.
 */
class ServiceFiltersHorizontalItemsDelegate(
    private val recyclerViewPool: RecyclerView.RecycledViewPool,
    private val onClickListener: (item: ServiceListItem) -> Unit,
    private val scrollAnalyticsListener: (PersonalFeedHorizontalScrollAnalyticsData) -> Unit,
) : AdapterDelegate<DisplayableItem>() {

    override fun isForViewType(items: MutableList<out DisplayableItem>, position: Int) =
        items[position] is ServiceFiltersFeedListItem

    override fun onBindViewHolder(
        items: MutableList<out DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<out Any>,
    ) {
        // This cast cannot fail, because isForViewType sends this delegate only positions holding
        // a ServiceFiltersFeedListItem.
        val item = items[position] as ServiceFiltersFeedListItem
        (holder as NestedHorizontalScrollViewHolder).bind(item, null, null, position)
    }

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
    ): RecyclerView.ViewHolder = NestedHorizontalScrollViewHolder(
        layoutInflater.inflate(R.layout.item_feed_service_filters_layout, parent, false),
        recyclerViewPool,
        onClickListener,
        scrollAnalyticsListener
    )

    inner class NestedHorizontalScrollViewHolder(
        view: View,
        recyclerViewPool: RecyclerView.RecycledViewPool,
        private val onClickListener: (ServiceListItem) -> Unit,
        scrollAnalyticsListener: (PersonalFeedHorizontalScrollAnalyticsData) -> Unit,
    ) : BaseNestedHorizontalScrollViewHolder<ServiceFiltersFeedListItem>(
        view = view,
        recyclerViewPool = recyclerViewPool,
        scrollAnalyticsListener = scrollAnalyticsListener
    ) {

        override val recycler: RecyclerView = this.view.findViewById(R.id.items_list)
        override val recyclerAdapter: DelegationAdapter<DisplayableItem> = DelegationAdapter()

        init {
            // One listener feeds both inner delegates. Function types accept a handler with a
            // wider parameter type, so a ServiceListItem handler fits both the filter and the
            // full-image callbacks.
            recyclerAdapter.addDelegates(
                ServiceFilterDelegate(onClickListener),
                ServiceFullImageDelegate(onClickListener)
            )
            // Both delegates are registered before initRecycler runs, so the adapter already knows
            // both item types when the recycler is set up.
            initRecycler()
        }

        override fun convertItemToStartScrollData(
            displayableItem: DisplayableItem,
            position: Int,
        ): StartScrollData? {
            // Only filter cards give a start point, and full-image tiles return null. For example,
            // a filter titled "Cafes" at position 3 yields StartScrollData("Cafes", 3).
            return if (displayableItem is ServiceFilterListItem) {
                StartScrollData(
                    feedStartPositionName = displayableItem.title,
                    feedStartPositionNumber = position,
                )
            } else null
        }

        override fun initLayoutManager() {
            recycler.apply {
                val layoutManager = LinearLayoutManager(view.context).apply {
                    orientation = LinearLayoutManager.HORIZONTAL
                }
                addItemDecoration(ServiceFilterListItemsDecorator())
                // With a shared pool, this makes the layout manager return its child views to the
                // pool when the nested list is detached from the window, so other rows can take
                // them.
                layoutManager.recycleChildrenOnDetach = true
                setLayoutManager(layoutManager)
            }
        }
    }

}
