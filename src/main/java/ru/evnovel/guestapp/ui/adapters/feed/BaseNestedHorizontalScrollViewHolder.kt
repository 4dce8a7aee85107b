/*
 * Base holder for a feed row that contains its own horizontal RecyclerView and reports horizontal
 * scroll gestures to an analytics callback. Subclasses supply the inner recycler, its adapter and
 * the mapping from an inner item to StartScrollData. They must call initRecycler once those exist,
 * which wires the adapter, the shared pool, the layout manager and the scroll analytics provider.
 * When a scroll starts, the first visible item is captured. When it finishes, that capture is
 * combined with the direction and the band fields from the latest bind and passed to
 * scrollAnalyticsListener.
 */
package ru.evnovel.guestapp.ui.adapters.feed

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.plazius.model.recycler.BaseViewHolder
import com.redmadrobot.plazius.model.recycler.DelegationAdapter
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import ru.evnovel.guestapp.ui.decorator.feed.HorizontalFeedListItemDecorator
import ru.evnovel.guestapp.ui.model.analytics.PersonalFeedHorizontalScrollAnalyticsData
import ru.evnovel.guestapp.ui.model.feed.HorizontalItems
import ru.evnovel.guestapp.utils.RecyclerViewScrollAnalyticsProvider

abstract class BaseNestedHorizontalScrollViewHolder<T : HorizontalItems>(
    val view: View,
    private val recyclerViewPool: RecyclerView.RecycledViewPool,
    private val scrollAnalyticsListener: (data: PersonalFeedHorizontalScrollAnalyticsData) -> Unit
) : BaseViewHolder(view) {

    abstract val recycler: RecyclerView
    abstract val recyclerAdapter: DelegationAdapter<DisplayableItem>

    /**
     * Stays at -1 until the first bind, then holds the row position passed by the delegate.
     */
    private var bandPositionInMainFeed: Int = -1
    private var bandTitle: String? = null
    private var bandId: String? = null
    /**
     * Written by handleScrollStarted and read by handleScrollFinished; while it is null, a
     * finished scroll reports nothing.
     */
    private var startScrollData: StartScrollData? = null
    /**
     * Reading this before initRecycler has run throws UninitializedPropertyAccessException.
     */
    private lateinit var recyclerViewScrollAnalyticsProvider: RecyclerViewScrollAnalyticsProvider

    data class StartScrollData(
        val feedStartPositionId: String? = null,
        val feedStartPositionName: String,
        val feedStartPositionNumber: Int
    )

    /**
     * Returning null means scrolls that start on this item are not reported.
     */
    protected abstract fun convertItemToStartScrollData(
        displayableItem: DisplayableItem,
        position: Int
    ): StartScrollData?

    private fun handleScrollFinished(view: RecyclerView) {
        /**
         * The band fields are read when the scroll finishes. If the holder was rebound mid-scroll,
         * the event pairs the new band's data with the old start item.
         */
        startScrollData?.let {
            val direction =
                if (recyclerViewScrollAnalyticsProvider.direction == RecyclerViewScrollAnalyticsProvider.Direction.ASCENDING)
                    Events.PersonalFeedScrollDirection.ASCENDING
                else Events.PersonalFeedScrollDirection.DESCENDING
            scrollAnalyticsListener(
                PersonalFeedHorizontalScrollAnalyticsData(
                    bandId,
                    bandTitle,
                    bandPositionInMainFeed,
                    direction,
                    it.feedStartPositionId,
                    it.feedStartPositionName,
                    it.feedStartPositionNumber
                )
            )
        }
    }

    private fun handleScrollStarted(view: RecyclerView) {
        // The value is -1 when nothing is visible, for example when the list is empty; the start
        // data is then cleared instead of read from the adapter.
        val pos = recyclerViewScrollAnalyticsProvider.findFirstVisibleItemPos(view)
        startScrollData =
            if (pos != -1)
                convertItemToStartScrollData(
                    recyclerAdapter.getItem(pos),
                    pos
                )
            else null
    }

    private fun initRecyclerScrollListener() {
        recyclerViewScrollAnalyticsProvider =
            RecyclerViewScrollAnalyticsProvider(
                recycler,
                { handleScrollStarted(it) },
                { handleScrollFinished(it) }
            )
    }

    /**
     * Subclasses may override this to change the layout manager or decoration; initRecycler calls
     * it after the adapter and pool are set.
     */
    open fun initLayoutManager() {
        recycler.run {
            layoutManager = LinearLayoutManager(view.context).apply {
                orientation = LinearLayoutManager.HORIZONTAL
                // Children are returned to the recycled pool when the inner list is detached, so
                // other rows that share the pool can reuse them.
                recycleChildrenOnDetach = true
            }
            // Each call adds one more decoration, so this is meant to run once per holder through
            // initRecycler.
            addItemDecoration(HorizontalFeedListItemDecorator())
        }
    }

    fun initRecycler() {
        recycler.run {
            adapter = recyclerAdapter
            // The inner list does not pass its drags on as nested scrolls to the outer feed.
            isNestedScrollingEnabled = false
            // One pool shared across rows lets their inner lists reuse each other's item views.
            setRecycledViewPool(recyclerViewPool)
        }
        initLayoutManager()
        // The provider is created last, so its callbacks only run against a recycler whose adapter
        // and layout manager are already set.
        initRecyclerScrollListener()
    }

    /**
     * Items are replaced only when the diff result is non-null; if it is null, the
     * previous band's items stay on screen.
     */
    open fun bind(item: T, bandId: String?, bandTitle: String?, bandPositionInMainFeed: Int) {
        item.items.result?.let { state ->
            recyclerAdapter.set(item.items.data, state)
        }
        // The band fields are updated even when the items are left unchanged, so the next scroll
        // event describes the latest bind.
        this.bandTitle = bandTitle
        this.bandPositionInMainFeed = bandPositionInMainFeed
        this.bandId = bandId
    }
}
