/*
 * Renders a feed row holding a titled, horizontally scrolling list of places. The delegate claims
 * PlacesHorizontalItem entries and creates an inner view holder. That holder's nested
 * DelegationAdapter shows each place through PlaceWithServicesItemDelegate and receives the click,
 * favorites and location callbacks. The user location is stored in the delegate and read through a
 * lambda when needed, so updateUserLocation reaches existing holders without rebuilding them.
 * Nested lists draw their views from the recycled pool given at construction.
 */
package ru.evnovel.guestapp.ui.adapters.feed

import android.location.Location
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.redmadrobot.plazius.model.recycler.AdapterDelegate
import com.redmadrobot.plazius.model.recycler.DelegationAdapter
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import ru.evnovel.guestapp.model.place.ShortPlace
import ru.evnovel.guestapp.ui.decorator.feed.PlaceWithServicesListItemDecorator
import ru.evnovel.guestapp.ui.model.analytics.PersonalFeedHorizontalScrollAnalyticsData
import ru.evnovel.guestapp.ui.model.feed.PlacesHorizontalItem
import ru.platius.mobile.R

class NearbyPlacesHorizontalItemsDelegate(
    private val recyclerViewPool: RecyclerView.RecycledViewPool,
    private val onShowAllClickListener: () -> Unit,
    private val onPlaceClickListener: (ShortPlace) -> Unit,
    private val onServiceClickListener: (ShortPlace, Int) -> Unit,
    private val favoritesClicked: (ShortPlace, Int, () -> Unit) -> Unit = { _, _, _ -> },
    private val isPlaceInFavorites: (id: Long) -> Boolean,
    private val scrollAnalyticsListener: (PersonalFeedHorizontalScrollAnalyticsData) -> Unit
) : AdapterDelegate<DisplayableItem>() {

    // Stays null until updateUserLocation is first called, so places shown before then get no
    // location.
    private var currentUserLocation: Location? = null

    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean {
        return items[position] is PlacesHorizontalItem
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        // getLocation is a lambda rather than a value, so each holder reads the latest
        // currentUserLocation at call time instead of the one present when the holder was created.
        return NestedHorizontalScrollViewHolder(
            layoutInflater.inflate(R.layout.item_feed_places_list_layout, parent, false),
            recyclerViewPool,
            onShowAllClickListener,
            onPlaceClickListener,
            onServiceClickListener,
            getLocation = { currentUserLocation },
            scrollAnalyticsListener
        )
    }

    override fun onBindViewHolder(items: List<DisplayableItem>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        // The cast holds because isForViewType only routes PlacesHorizontalItem positions here.
        // Title is passed as null and item.title as the subtitle, while the overriding bind below
        // writes item.title into the title view itself.
        val item = items[position] as PlacesHorizontalItem
        (holder as NestedHorizontalScrollViewHolder).bind(item, title = null, subTitle = item.title, position)
    }

    fun updateUserLocation(location: Location) {
        currentUserLocation = location
    }

    // Inner, so the nested delegate can use the outer favoritesClicked and isPlaceInFavorites
    // without passing them through this constructor.
    inner class NestedHorizontalScrollViewHolder(
        view: View,
        recyclerViewPool: RecyclerView.RecycledViewPool,
        private val onShowAllClickListener: () -> Unit,
        private val onPlaceClickListener: (ShortPlace) -> Unit,
        private val onServiceClickListener: (ShortPlace, Int) -> Unit,
        private val getLocation: () -> Location?,
        scrollAnalyticsListener: (PersonalFeedHorizontalScrollAnalyticsData) -> Unit
    ) : BaseNestedHorizontalScrollViewHolder<PlacesHorizontalItem>(view, recyclerViewPool, scrollAnalyticsListener) {

        private val title = this.view.findViewById<TextView>(R.id.title)

        override val recycler: RecyclerView = this.view.findViewById(R.id.items_list)
        override val recyclerAdapter = DelegationAdapter<DisplayableItem>().apply {
            addDelegates(
                PlaceWithServicesItemDelegate(
                    onPlaceClickListener,
                    onServiceClickListener,
                    favoritesClicked,
                    isPlaceInFavorites,
                    getLocation
                )
            )
        }

        /**
         * Runs after the property initializers above, so recycler and recyclerAdapter already
         * exist when initRecycler is called.
         */
        init {
            initRecycler()
        }

        override fun convertItemToStartScrollData(
            displayableItem: DisplayableItem,
            position: Int
        ): StartScrollData? {
            // Only ShortPlace entries yield scroll data. For example, a place at position 3 gives
            // feedStartPositionNumber 3 with its idEvnovel and name, and any other item type gives
            // null.
            return if (displayableItem is ShortPlace) {
                StartScrollData(
                    feedStartPositionId = displayableItem.idEvnovel,
                    feedStartPositionName = displayableItem.name,
                    feedStartPositionNumber = position
                )
            } else {
                null
            }
        }


        override fun initLayoutManager() {
            recycler.apply {
                val layoutManager = LinearLayoutManager(view.context).apply {
                    orientation = LinearLayoutManager.HORIZONTAL
                }
                addItemDecoration(PlaceWithServicesListItemDecorator())
                // Returns the nested list's children to the shared recycledViewPool when the
                // recycler is detached, so other rows can reuse them.
                layoutManager.recycleChildrenOnDetach = true
                this.layoutManager = layoutManager
            }
        }

        override fun bind(item: PlacesHorizontalItem, title: String?, subTitle: String?, position: Int) {
            super.bind(item, title, subTitle, position)
            this.title.text = item.title
            // Reassigned on each bind, so tapping the title runs the show-all callback.
            this.title.setOnClickListener {
                onShowAllClickListener()
            }
        }
    }
}
