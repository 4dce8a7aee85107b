/*
 * Closed set of outcomes a feed can report: loaded content with coordinates and user name, an
 * empty state, a favorite update, or an error.
 */
package ru.evnovel.guestapp.usecase.feed

import com.redmadrobot.plazius.model.app.Coordinates
import ru.evnovel.guestapp.usecase.feed.items.PersonalFeedItem

sealed class FeedAction {
    data class ShowContent(
        val feed: List<PersonalFeedItem>,
        val userCoordinates: Coordinates?,
        val userName: String
    ) : FeedAction()
    data class UpdateFavorite(val position: Int) : FeedAction()
    object ShowEmpty : FeedAction()
    data class FeedError(val message: String) : FeedAction()
    /**
     * Unlike FeedError, this carries the list position of the item whose favorite change failed.
     */
    data class FavoritesError(val message: String, val position: Int) : FeedAction()
}
