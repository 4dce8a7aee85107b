/*
 * Supplies the outer feed list with a titled row that shows a PlaceFiltersFeedListItem as a nested
 * horizontal list of filter tiles. onCreateViewHolder builds the inner holder with the shared view
 * pool and the callbacks. onBindViewHolder passes the item and its title to bind, which also
 * writes the title into the row's header. A tap on a tile reports both the current header text and
 * the chosen ContentFilter, and scroll analytics identify tiles by filter id and title.
 */
package ru.evnovel.guestapp.ui.adapters.feed


import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.redmadrobot.plazius.model.recycler.AdapterDelegate
import com.redmadrobot.plazius.model.recycler.DelegationAdapter
import com.redmadrobot.plazius.model.recycler.DisplayableItem

import ru.platius.mobile.R
import ru.evnovel.guestapp.model.feed.ContentFilter
import ru.evnovel.guestapp.ui.model.analytics.PersonalFeedHorizontalScrollAnalyticsData
import ru.evnovel.guestapp.ui.model.feed.PlaceFilterListItem
import ru.evnovel.guestapp.ui.model.feed.PlaceFiltersFeedListItem

class PlaceFiltersHorizontalItemsDelegate(
    private val recyclerViewPool: RecyclerView.RecycledViewPool,
    private val onItemClickListener: (String, ContentFilter) -> Unit,
    private val scrollAnalyticsListener: (PersonalFeedHorizontalScrollAnalyticsData) -> Unit,
) : AdapterDelegate<DisplayableItem>() {

    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean =
        items[position] is PlaceFiltersFeedListItem

    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>,
    ) {
        // The item's title is passed as the title argument, while remoteId stays null.
        val item = items[position] as PlaceFiltersFeedListItem
        (holder as NestedHorizontalScrollViewHolder).bind(item, null, item.title, position)
    }

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): RecyclerView.ViewHolder = NestedHorizontalScrollViewHolder(
        view = layoutInflater.inflate(
            R.layout.item_feed_place_filters_list_layout,
            parent,
            false
        ),
        recyclerViewPool = recyclerViewPool,
        onItemClickListener = onItemClickListener,
        scrollAnalyticsListener = scrollAnalyticsListener,
    )

    inner class NestedHorizontalScrollViewHolder(
        view: View,
        recyclerViewPool: RecyclerView.RecycledViewPool,
        private val onItemClickListener: (String, ContentFilter) -> Unit,
        scrollAnalyticsListener: (PersonalFeedHorizontalScrollAnalyticsData) -> Unit,
    ) : BaseNestedHorizontalScrollViewHolder<PlaceFiltersFeedListItem>(view, recyclerViewPool, scrollAnalyticsListener) {

        override val recycler: RecyclerView = this.view.findViewById(R.id.items_list)

        // The lambda reads title only when a tile is clicked, so it sees the header text from the
        // latest bind even though title is declared below.
        override val recyclerAdapter = DelegationAdapter<DisplayableItem>().apply {
            addDelegates(
                PlaceFilterDelegate(
                    onClickListener = { contentFilter ->
                        onItemClickListener.invoke(title.text.toString(), contentFilter)
                    }
                )
            )
        }

        private val title: TextView = this.view.findViewById(R.id.title)

        // Property initializers and this block run in declaration order, so recycler,
        // recyclerAdapter and title are all set before initRecycler is called.
        init {
            initRecycler()
        }

        // super.bind runs first with the same arguments. The header text is then set from
        // item.title, which is what the click lambda later forwards.
        override fun bind(item: PlaceFiltersFeedListItem, remoteId: String?, title: String?, position: Int) {
            super.bind(item, remoteId, title, position)
            this.title.text = item.title
        }

        override fun convertItemToStartScrollData(
            displayableItem: DisplayableItem,
            position: Int,
        ): StartScrollData? {
            // The filter id is converted to a string to serve as the identifier; for example, an
            // id of 42 becomes "42". Entries that are not a PlaceFilterListItem give null.
            return when (displayableItem) {
                is PlaceFilterListItem -> StartScrollData(
                    displayableItem.filter.id.toString(),
                    displayableItem.filter.title,
                    position
                )
                else -> null
            }
        }
    }
}
