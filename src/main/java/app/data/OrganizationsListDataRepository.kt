/*
 * Both methods run inside makeAuthRequestSingle, which hands each request block the userId it is
 * sent with, and both turn the network lists into app models with the converters. The wallet list
 * drops null entries before conversion. The campaign list converts every entry as it comes.
 */
package app.data

import account.UserSession
import app.data2.OrganizationWalletApi
import com.redmadrobot.evnovel.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.app.OrganizationWithWallet
import com.redmadrobot.evnovel.model.converter.OrganizationInfoConverter
import com.redmadrobot.evnovel.model.converter.OrganizationWithWalletConverter
import com.redmadrobot.evnovel.network.Api
import com.redmadrobot.plazius.network.ApiHolder
import io.reactivex.Single

/**
 * The organizations near the user with their wallets (v3/organization/nearby), and the
 * organizations of a marketing campaign (v3/campaign/{id}/organizations), which the callers ask for
 * by the campaign's id.
 */
class OrganizationsListDataRepository(
    private val api: ApiHolder<Api>,
    authHolder: UserSession
) : BaseAuthRepository(authHolder), OrganizationWalletApi {

    /** The callers pass the page size first and the offset second. */
    override fun getWalletOrganizations(
        page: Int,
        itemCount: Int,
        latitude: Double?,
        longitude: Double?,
        force: Boolean
    ): Single<List<OrganizationWithWallet>> = makeAuthRequestSingle { userId ->
        api.provide()
            .getNearbyOrganisationList(userId, page, itemCount, latitude, longitude)
            .map { list -> list.filterNotNull().map(OrganizationWithWalletConverter::fromNetwork) }
    }

    /**
     * lowerCase goes to the request as the campaign id. Because both Strings are passed by
     * argument name, their order cannot mix them up. An empty response gives an empty list.
     */
    override fun getOrganizationsByName(lowerCase: String): Single<List<OrganizationInfo>> =
        makeAuthRequestSingle { userId ->
            api.provide()
                .getMarketingCampaignNearbyOrganisationList(campaignId = lowerCase, userId = userId)
                .map { list -> list.map { OrganizationInfoConverter.fromNetwork(it) } }
        }
}
