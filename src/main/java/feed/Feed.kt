/*
 * Pairs the nearby-organizations and nearest-campaigns results, each wrapped in a FeedItem
 * recording whether that load succeeded.
 */
package feed

import com.redmadrobot.plazius.model.app.MarketingCampaignWithOrganizationSafe
import com.redmadrobot.evnovel.model.app.OrganizationWithWallet

data class Feed (
        val nearbyOrganizations: FeedItem<List<OrganizationWithWallet>>,
        val nearestCampaigns: FeedItem<List<MarketingCampaignWithOrganizationSafe>>)
