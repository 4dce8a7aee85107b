/*
 * Serves the main feed screen: it loads nearby organizations and campaigns as two independent
 * Singles and zips them into one Feed, passes coach status queries and updates through to
 * CoachUseCase, and sends feed analytics events to AnalyticsTracker. Each request's error is
 * logged and replaced by an empty FeedItem, so a failure of one request does not fail the Feed.
 * The class holds no state of its own beyond the injected dependencies.
 */
package feed

import milalia.usecase.RxDisposableHolder
import android.location.Location
import app.analytics.AnalyticsTracker
import app.domain.AddressApi as FeedRepository2
import app.data2.MarketingCampaignApi
import app.data2.OrganizationWalletApi
import app.location.LocationUseCase
import app.location4.AddressResolver
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.plazius.model.app.MarketingCampaignWithOrganizationSafe
import com.redmadrobot.evnovel.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.app.OrganizationWithWallet
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import coach.CoachUseCase
import logging.Logger

class MainFeedUseCase(private val geocoder: AddressResolver,
                      private val campaignsRepository: MarketingCampaignApi,
                      private val organizationsListRepository: OrganizationWalletApi,
                      private val feedRepository: FeedRepository2,
                      private val coachUseCase: CoachUseCase,
                      private val locationUseCase: LocationUseCase,
                      private val analytics: AnalyticsTracker
) : RxDisposableHolder() {

    fun observeCoachStatus(): Single<Boolean> {
        return coachUseCase.observeStatus();
    }

    /**
     * Delegates a single coach tag check to CoachUseCase; completeCoachTag below marks such a tag
     * as done.
     */
    fun observeCoachByTag(tag: String): Single<Boolean> {
        return coachUseCase.observeTag(tag)
    }

    companion object {

        private const val TAG = "MainFeedUseCase"

    }

    fun logCampaignTap(campaignName: String) {
        analytics.logEvent(Events.feedCampaignTap(campaignName))
    }

    fun logFeedObtained(feed: Feed) {
        val activityMatchingCount = 0
        // A missing list, as after a failed load, counts as 0. For example, 3 campaigns and a
        // failed organizations load are logged as (0, 3, 0).
        val activitiesNearCount = feed.nearestCampaigns.data?.size ?: 0
        val organizationCount = feed.nearbyOrganizations.data?.size ?: 0
        analytics.logEvent(Events.feedScreenDataObtained(
                activityMatchingCount,
                activitiesNearCount,
                organizationCount))
    }

    fun logFeedOpened(rights: Boolean) {
        analytics.logEvent(Events.feedScreenOpenEvent(rights))
    }

    fun logShowOrganizationsTap() {
        analytics.logEvent(Events.FEED_SHOW_ORGANIZATIONS_TAP_EVENT)
    }

    fun logOrganizationTap(organization: OrganizationInfo) {
        analytics.logEvent(Events.feedOrganizationTap(organization.name, organization.id))
    }

    fun logShowCampaignsTap() {
        analytics.logEvent(Events.FEED_SHOW_NEAR_CAMPAINGS_TAP_EVENT)
    }



    fun loadFeed(coordinates: Location?): Single<Feed> {
        // Requests up to 100 organizations from offset 0. With null coordinates, both latitude and
        // longitude are passed as null.
        val nearOrgnizations = organizationsListRepository.getWalletOrganizations(100, 0, coordinates?.latitude, coordinates?.longitude, true)
                .map { FeedItem.of(it) }
                .doOnError { Logger.error(TAG, it) }
                .onErrorReturnItem(FeedItem.empty())

        val nearCampaigns = campaignsRepository.getCampaigns(100, 0, coordinates?.latitude, coordinates?.longitude)
                .map { FeedItem.of(it) }
                .doOnError { Logger.error(TAG, it) }
                .onErrorReturnItem(FeedItem.empty())

        // zip subscribes to both requests and builds the Feed once each has emitted one item.
        // Organizations go in the first slot and campaigns in the second.
        return Single.zip(nearOrgnizations, nearCampaigns, BiFunction { organizationWalletFullInfo: FeedItem<List<OrganizationWithWallet>>,
                                                                        activitiesNear: FeedItem<List<MarketingCampaignWithOrganizationSafe>> ->
            Feed(organizationWalletFullInfo, activitiesNear)
        });
    }



    fun resetCoach() {
        coachUseCase.reset()
    }

    /**
     * Сообщить useCase о том что мы прошли какой-то тутор
     */
    fun completeCoachTag(tag: String): Completable {
        return coachUseCase.completeTag(tag);
    }



}
