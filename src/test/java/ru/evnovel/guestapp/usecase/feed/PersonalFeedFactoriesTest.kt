/*
 * Calls the feed item factories directly, with a hand-built PersonalFeed whose only content is one
 * place under the key "7". The feed state varies only the location permission. Each factory takes
 * a template item, the feed and the state, and returns a block, or null when the block should not
 * appear.
 */
package ru.evnovel.guestapp.usecase.feed

import com.redmadrobot.evnovel.model.app.LocationPermissionType
import com.redmadrobot.evnovel.model.app.city_selection.City
import com.redmadrobot.plazius.model.app.Coordinates
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import ru.evnovel.guestapp.model.feed.FeedTemplate
import ru.evnovel.guestapp.model.feed.FeedTemplateItem
import ru.evnovel.guestapp.model.feed.PersonalFeed
import ru.evnovel.guestapp.model.place.ShortPlace
import ru.evnovel.guestapp.usecase.feed.factories.EnableGeolocationFeedItemFactory
import ru.evnovel.guestapp.usecase.feed.factories.PlacesListFeedItemFactory
import ru.evnovel.guestapp.usecase.feed.items.EnableGeolocationFeedItem
import ru.evnovel.guestapp.usecase.feed.items.PlacesListFeedItem

/** The personal feed's blocks are built from the server template by the feed item factories. */
class PersonalFeedFactoriesTest {

    private val city = City(1, "Москва", true, Coordinates(55.75, 37.62))
    private val place = ShortPlace(
        idAfisha = 7, idEvnovel = "p7", name = "Кофейня", address = "Тверская, 1", tags = emptyMap(),
        coordinates = Coordinates(55.76, 37.61), workingHours = null, cityId = 1, rating = 4.5,
        verdict = null, network = null, coverUrl = null, logoUrl = null, currency = null,
        reservationUrl = null
    )
    private val feed = PersonalFeed(
        template = FeedTemplate(emptyList()),
        restaurantCompilations = emptyMap(),
        restaurants = mapOf("7" to place),
        marketingCampaigns = emptyMap(),
        contentFilters = emptyMap()
    )

    /**
     * Only the permission changes between calls; the city is Moscow and the other arguments stay
     * fixed.
     */
    private fun state(permission: LocationPermissionType) = AppFeedState(permission, true, city, null)

    @Test
    fun placesBlockKeepsKnownPlacesAndIsDroppedWhenNoneResolve() {
        // The template lists an unknown id "404" before "7"; ids are looked up as strings in the
        // feed's restaurants map.
        val block = PlacesListFeedItemFactory.buildFeedItems(
            FeedTemplateItem(null, null, "content_restaurants", listOf("404", "7")), feed, state(LocationPermissionType.ALL)
        ) as PlacesListFeedItem
        // A null template title becomes an empty string, and the unknown id is skipped, leaving
        // one place.
        assertEquals("", block.title)
        assertEquals(listOf(place), block.shortPlaces)
        assertEquals(1, block.verticalElementsCount)

        // With every id unknown the factory returns null, so the block is left out of the feed
        // instead of being shown empty.
        assertNull(PlacesListFeedItemFactory.buildFeedItems(
            FeedTemplateItem("Рядом", null, "content_restaurants", listOf("404")), feed, state(LocationPermissionType.ALL)
        ))
    }

    @Test
    fun geolocationPromptOnlyWithoutFullPermission() {
        val item = FeedTemplateItem(null, null, "service_geo", null)
        // With full permission the prompt is null; with APP permission the factory returns the
        // EnableGeolocationFeedItem object itself, hence assertSame.
        assertNull(EnableGeolocationFeedItemFactory.buildFeedItems(item, feed, state(LocationPermissionType.ALL)))
        assertSame(
            EnableGeolocationFeedItem,
            EnableGeolocationFeedItemFactory.buildFeedItems(item, feed, state(LocationPermissionType.APP))
        )
    }
}
