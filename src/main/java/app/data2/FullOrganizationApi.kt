package app.data2

import com.redmadrobot.evnovel.model.app.FullOrganization
import com.redmadrobot.evnovel.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.app.OrganizationWithWallet
import com.redmadrobot.plazius.model.app.marketing_campaigns.Gift
import com.redmadrobot.plazius.model.app.marketing_campaigns.MarketingCampaign
import io.reactivex.Single

/**
 * Organization data for the full organization screen, campaigns and gifts.
 */
interface FullOrganizationApi {
    /**
     * Получить данные ближайшей организации.
     */
    fun getFullOrganization(latitude: Double?, longitude: Double?): Single<FullOrganization>

    /**
     * Получить информацию об организации и данные кошелька по id заказа.
     */
    fun getOrganizationWithWallet(orderId: String): Single<OrganizationWithWallet>

    /**
     * Получить данные об организации.
     */
    fun getOrganizationInfo(organizationId: String): Single<OrganizationInfo>

    /**
     * Получить кампании организации.
     */
    fun getOrganizationCampaigns(organizationId: String): Single<List<MarketingCampaign>>

    /**
     * Получить кампании и подарки организации.
     */
    fun getCampaignsAndGifts(
        organizationId: String
    ): Single<Pair<List<MarketingCampaign>, List<Gift>>>
}
