/*
 * Compares an old and a new feed list for DiffUtil, so the adapter can apply moves, inserts and
 * changes instead of reloading everything. DiffUtil asks areItemsTheSame for each candidate pair
 * and asks areContentsTheSame only for pairs found to be the same row. The two lists are kept as
 * passed in and are only read by index.
 */
package ru.evnovel.guestapp.ui.adapters.feed

import androidx.recyclerview.widget.DiffUtil
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import ru.evnovel.guestapp.model.compilation.ShortCompilation
import ru.evnovel.guestapp.model.place.ShortPlace
import ru.evnovel.guestapp.ui.model.feed.ChangeCityFeedListItem
import ru.evnovel.guestapp.ui.model.feed.CheckInByCodeFeedListItem
import ru.evnovel.guestapp.ui.model.feed.CompilationsHorizontalItem
import ru.evnovel.guestapp.ui.model.feed.CompilationsTitleItem
import ru.evnovel.guestapp.ui.model.feed.EnableGeolocationFeedListItem
import ru.evnovel.guestapp.ui.model.feed.EnablePushNotificationFeedListItem
import ru.evnovel.guestapp.ui.model.feed.MarketingCampaignsHorizontalItem
import ru.evnovel.guestapp.ui.model.feed.PlaceFiltersFeedListItem
import ru.evnovel.guestapp.ui.model.feed.PlacesHorizontalItem
import ru.evnovel.guestapp.ui.model.feed.PlacesTitleItem
import ru.evnovel.guestapp.ui.model.feed.ServiceFiltersFeedListItem
import ru.evnovel.guestapp.ui.model.feed.UserInfoItem

class FeedDiffUtilsCallback(
        val oldItems: List<DisplayableItem>,
        val newItems: List<DisplayableItem>) : DiffUtil.Callback() {


    /**
     * Decides whether two positions show the same row, which lets DiffUtil turn a change into a
     * move or an update rather than a remove plus an insert.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = this.oldItems.get(oldItemPosition)
        val newItem = this.newItems.get(newItemPosition)

        // Rows that appear once in the feed, such as user info, filters, banners and carousels,
        // match any item of their own class. Compilations match by id, places by idAfisha, place
        // filters by title, and the title items by equals. For example, an old and a new
        // ShortPlace that both have idAfisha 7 are the same row, so only their contents are
        // compared next. Any type not listed here never matches, so DiffUtil removes and reinserts
        // it.
        return when (oldItem) {
            is UserInfoItem -> newItem is UserInfoItem
            is ServiceFiltersFeedListItem -> newItem is ServiceFiltersFeedListItem
            is PlaceFiltersFeedListItem -> oldItem.title == (newItem as? PlaceFiltersFeedListItem)?.title
            is CheckInByCodeFeedListItem -> newItem is CheckInByCodeFeedListItem
            is EnableGeolocationFeedListItem -> newItem is EnableGeolocationFeedListItem
            is EnablePushNotificationFeedListItem -> newItem is EnablePushNotificationFeedListItem
            is CompilationsHorizontalItem -> newItem is CompilationsHorizontalItem
            is ChangeCityFeedListItem -> newItem is ChangeCityFeedListItem
            is ShortCompilation -> newItem is ShortCompilation? && newItem.id == oldItem.id
            is ShortPlace -> newItem is ShortPlace? && newItem.idAfisha == oldItem.idAfisha
            is PlacesTitleItem -> oldItem == newItem
            is CompilationsTitleItem -> oldItem == newItem
            is PlacesHorizontalItem -> newItem is PlacesHorizontalItem
            is MarketingCampaignsHorizontalItem -> newItem is MarketingCampaignsHorizontalItem
            else -> false
        }
    }

    override fun getOldListSize(): Int = this.oldItems.size

    override fun getNewListSize(): Int = this.newItems.size

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = this.oldItems.get(oldItemPosition)
        val newItem = this.newItems.get(newItemPosition)

        // Uses each item type's equals. Without an overridden equals this is reference equality,
        // so a rebuilt item with identical data still counts as changed and is rebound.
        return newItem == oldItem
    }
}
