/*
 * Renders one content filter as a tappable tile with an icon, a title and a place-count hint
 * inside a horizontal filter list. onCreateViewHolder inflates the tile, and bind fills it from
 * the item's ContentFilter and wires the click to the callback. onViewRecycled cancels the pending
 * image load before the view is reused.
 */
package ru.evnovel.guestapp.ui.adapters.feed


import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.redmadrobot.plazius.model.recycler.AdapterDelegate
import com.redmadrobot.plazius.model.recycler.BaseViewHolder
import com.redmadrobot.plazius.model.recycler.DisplayableItem

import com.bumptech.glide.Glide

import app.rx2.ViewUtils

import ru.platius.mobile.R
import ru.evnovel.guestapp.model.feed.ContentFilter
import ru.evnovel.guestapp.ui.model.feed.PlaceFilterListItem

class PlaceFilterDelegate(
    private val onClickListener: (ContentFilter) -> Unit
) : AdapterDelegate<DisplayableItem>() {

    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean =
        items[position] is PlaceFilterListItem

    /**
     * The cast holds because isForViewType accepted only a PlaceFilterListItem at this position.
     * Payloads are ignored, so every bind redraws the whole tile.
     */
    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) =
        (holder as ViewHolder).bind(
            items[position] as PlaceFilterListItem,
            onClickListener
        )

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): RecyclerView.ViewHolder = ViewHolder(
        view = layoutInflater.inflate(
            R.layout.item_place_filter_layout,
            parent,
            false
        )
    )

    /**
     * Every holder made by this delegate is a ViewHolder, which extends BaseViewHolder, so the
     * cast holds.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as BaseViewHolder).onViewRecycled()
    }

    inner class ViewHolder(
        val view: View
    ) : BaseViewHolder(view) {

        private val placesFilterImage: ImageView = view.findViewById(R.id.place_filter_image)

        private val placesFilterTitle: TextView = view.findViewById(R.id.place_filter_title)

        private val placesFilterHint: TextView = view.findViewById(R.id.place_filter_hint)

        fun bind(item: PlaceFilterListItem, onClickListener: (ContentFilter) -> Unit) {
            val context = view.context

            val filter: ContentFilter = item.filter

            // The stub drawable shows while the icon loads and also when loading fails.
            Glide.with(context)
                .load(filter.iconUrl)
                .centerCrop()
                .placeholder(R.drawable.ic_feed_place_filter_stub)
                .error(R.drawable.ic_feed_place_filter_stub)
                .into(placesFilterImage)

            placesFilterTitle.text = filter.title

            // Falls back to an empty hint when count is null or when getPlaceCountString returns
            // null, so a reused view never keeps an older tile's text.
            placesFilterHint.text = filter.count?.let { filterCount ->
                ServiceFiltersUtils.getPlaceCountString(context, filterCount.toInt()) ?: ""
            } ?: ""

            view.setOnClickListener {
                onClickListener.invoke(filter)
            }

            // Runs on every bind, after the click listener has been replaced.
            ViewUtils.setClickDebounceWrapper(view)
        }

        override fun onViewRecycled() {
            // Cancels the image request for this view so a late load from the previous item cannot
            // land in the recycled tile.
            Glide.clear(placesFilterImage)
            super.onViewRecycled()
        }
    }
}
