/*
 * Loads organization data for the signed-in user from the network API and converts network models
 * into app models. Every public method goes through makeAuthRequestSingle, which hands its block a
 * user id. The private fetch helpers call api.provide() and map the responses with the private
 * mapper objects. getFullOrganization first looks up the nearest organization, then requests its
 * campaigns and gifts, and merges both results with combiner into one FullOrganization.
 */
package app.data

import account.UserSession
import app.data2.FullOrganizationApi
import app.rx2.singleIoToMain
import com.redmadrobot.evnovel.model.app.FullOrganization
import com.redmadrobot.evnovel.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.app.OrganizationWithWallet
import com.redmadrobot.plazius.model.app.marketing_campaigns.Gift
import com.redmadrobot.plazius.model.app.marketing_campaigns.MarketingCampaign
import com.redmadrobot.evnovel.model.converter.OrganizationInfoConverter
import com.redmadrobot.evnovel.model.converter.OrganizationWithWalletConverter
import com.redmadrobot.evnovel.model.converter.OrganizationWithWalletObjectConverter
import com.redmadrobot.evnovel.model.converter.marketing_campaigns.MarketingCampaignsConverter
import com.redmadrobot.evnovel.model.network.NWOrganizationWithWallet
import com.redmadrobot.evnovel.model.network.NWOrganizationWithWalletDataObject
import com.redmadrobot.evnovel.model.network.marketing_campaigns.NWGiftList
import com.redmadrobot.evnovel.model.network.marketing_campaigns.NWMarketingCampaign
import com.redmadrobot.evnovel.network.Api
import com.redmadrobot.plazius.network.ApiHolder
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import ru.evnovel.guestapp.exception.XException
import logging.Logger

/**
 * Репозиторий работы с организациями
 */
class OrganizationRepository constructor(
    //Апи
    private val api: ApiHolder<Api>,
    authHolder: UserSession
) :
    BaseAuthRepository(authHolder), FullOrganizationApi {

    /**
     * Destructures the organization with wallet into its organization and wallet, and the pair
     * into campaigns and gifts, then passes all four to FullOrganization in that order. It is
     * called directly with apply in getFullOrganization.
     */
    private val combiner = BiFunction { (organization, wallet): OrganizationWithWallet, (campaigns, gifts): Pair<List<MarketingCampaign>, List<Gift>> ->
        FullOrganization(
            organization,
            wallet,
            campaigns,
            gifts
        )
    }

    // Получить лист подарков
    private fun fetchGifts(userGuid: String, organizationGuid: String): Single<List<Gift>> =
        api
            .provide()
            .getGiftsForOrganization(userGuid, organizationGuid)
            .map(GiftListMapper)

    // Получить лист рекламных кампаний
    private fun fetchCampaigns(userGuid: String, organizationGuid: String): Single<List<MarketingCampaign>> =
        api
            .provide()
            .getMarketingCampaigns(organizationGuid, userGuid, 50, 0)
            .map(CampaignListMapper)

    //Получить ближайшую организацию
    private fun fetchNearestOrganization(guid: String, lat: Double?, lng: Double?): Single<OrganizationWithWallet> =
        api
            .provide()
            .getNearbyOrganisationList(guid, 1, 0, lat, lng)
            .map(NearestOrganizationMapper)

    //Получить полную информацию о ближайшеей организации, включая кашбек, рекламные компании и подарки
    override fun getFullOrganization(
        latitude: Double?,
        longitude: Double?
    ): Single<FullOrganization> = makeAuthRequestSingle { userId ->
        fetchNearestOrganization(userId, latitude, longitude)
            .flatMap { organizationWithWallet ->
                getCampaignsAndGifts(organizationWithWallet.organization.id).map {
                    // Runs only after the nearest organization arrives, because the campaigns and
                    // gifts request needs its id. getCampaignsAndGifts goes through
                    // makeAuthRequestSingle again instead of reusing userId. Any failure there
                    // fails the whole result.
                    combiner.apply(organizationWithWallet, it)
                }
            }
    }

    // Получить организацию и кошелек
    override fun getOrganizationWithWallet(organizationId: String): Single<OrganizationWithWallet> =
        makeAuthRequestSingle { userId ->
            api
                .provide()
                .getOrganisationInfoWithWallet(organizationId, userId)
                .map(OrganizationWithWalletObjectMapper)
        }

    // Получить информацию об организации
    override fun getOrganizationInfo(organizationGuid: String): Single<OrganizationInfo> =
        makeAuthRequestSingle { userId ->
            api.provide().getOrganizationInfo(organizationGuid, userId)
                .map(OrganizationInfoConverter::fromNetwork).singleIoToMain()
        }

    //Получить рекламные компании и подарки
    override fun getCampaignsAndGifts(organizationId: String): Single<Pair<List<MarketingCampaign>, List<Gift>>> =
        makeAuthRequestSingle { userId ->
            Single.zip(fetchCampaigns(userId, organizationId), fetchGifts(userId, organizationId),
                BiFunction<List<MarketingCampaign>, List<Gift>, Pair<List<MarketingCampaign>, List<Gift>>> { campaigns, gifts ->
                    Pair(campaigns, gifts)
                })
        }

    //Получить рекламные компании
    override fun getOrganizationCampaigns(organizationId: String): Single<List<MarketingCampaign>> =
        makeAuthRequestSingle { userId ->
            fetchCampaigns(userId, organizationId)
        }

    /**
     * Turns the campaign list into app campaigns and drops the entries it cannot use. For [a,
     * null, b], where b fails to convert, the result is [a]. Only ConvertException is caught, so
     * any other exception from the converter escapes and fails the Single.
     */
    private object CampaignListMapper : (List<@JvmSuppressWildcards NWMarketingCampaign?>) -> List<@JvmSuppressWildcards MarketingCampaign> {
        // Кампании, которые не удалось сконвертировать, логируются и пропускаются
        override fun invoke(campaigns: List<NWMarketingCampaign?>): List<MarketingCampaign> =
            campaigns.mapNotNull {
                it?.let { campaign ->
                    try {
                        MarketingCampaignsConverter.fromNetwork(campaign)
                    } catch (e: XException.ConvertException) {
                        // Logging the error and returning null lets mapNotNull drop this campaign
                        // instead of failing the whole list.
                        Logger.error(e)
                        null
                    }
                }
            }

    }

    /**
     * Converts only the first organization in the response and never looks at later entries. An
     * empty list, or a list whose first entry is null, throws RuntimeException, and the map in
     * fetchNearestOrganization turns that into an error of the Single.
     */
    private object NearestOrganizationMapper : (List<@JvmSuppressWildcards NWOrganizationWithWallet?>) -> OrganizationWithWallet {

        override fun invoke(organizationsList: List<NWOrganizationWithWallet?>): OrganizationWithWallet =
            organizationsList.firstOrNull()?.let {
                OrganizationWithWalletConverter.fromNetwork(it)
            } ?: throw RuntimeException("Organization not found")

    }

    /**
     * Converts every gift without filtering, so one failed conversion fails the whole gift list
     * and, with it, the zip in getCampaignsAndGifts.
     */
    private object GiftListMapper : (NWGiftList) -> List<Gift> {
        override fun invoke(gifts: NWGiftList): List<Gift> = gifts.gifts.map {
            MarketingCampaignsConverter.fromNetwork(it)
        }
    }

    /**
     * Wraps the converter as a function so it can be passed to map like the other mappers.
     */
    private object OrganizationWithWalletObjectMapper :
        (NWOrganizationWithWalletDataObject) -> OrganizationWithWallet {
        override fun invoke(dataObject: NWOrganizationWithWalletDataObject): OrganizationWithWallet =
            OrganizationWithWalletObjectConverter.fromNetwork(dataObject)
    }
}
