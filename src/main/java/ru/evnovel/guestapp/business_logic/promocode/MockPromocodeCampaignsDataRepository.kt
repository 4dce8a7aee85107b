/*
 * Returns a fixed list of three promocode campaigns built in memory and emits it after a
 * one-second delay instead of querying the API. All three entries share campaign id "123123" and
 * place id "Place12" with a null place name. All are INFORMATION_CAMPAIGN entries that cannot be
 * activated. They differ in one field each, so a screen can be checked against varied content. The
 * first has a name containing a line break and stays valid for five days from now. The second
 * starts and ends at the current moment. The third has no image url. The dates come from
 * DateTime.now() each time the block runs, so the validity window moves with every call rather
 * than being fixed.
 */
package ru.evnovel.guestapp.business_logic.promocode

import account.UserSession
import app.data.BaseAuthRepository
import com.redmadrobot.plazius.model.app.promocode.PromocodeCampaign
import com.redmadrobot.plazius.model.app.promocode.PromocodeCampaignPlaceInfo
import com.redmadrobot.evnovel.model.common.Url
import com.redmadrobot.evnovel.network.Api
import com.redmadrobot.plazius.network.ApiHolder
import io.reactivex.Single
import org.joda.time.DateTime
import ru.evnovel.guestapp.core.model.common.EvnovelDateTime
import ru.evnovel.guestapp.model.campaigns.ActivatableCampaignDescriptor
import ru.evnovel.guestapp.model.campaigns.MarketingCampaignType
import ru.evnovel.guestapp.model.campaigns.ShortMarketingCampaign
import ru.evnovel.guestapp.repository.promocode.PromocodeCampaignsRepository
import java.util.concurrent.TimeUnit

class MockPromocodeCampaignsDataRepository(
        val api: ApiHolder<Api>,
        authHolder: UserSession
) : BaseAuthRepository(authHolder),
        PromocodeCampaignsRepository {

    /**
     * The result does not depend on any activation state, so activating a campaign through the
     * promocode repository does not change what this returns.
     */
    override fun getActivatedCampaigns(): Single<List<PromocodeCampaign>> =
            makeAuthRequestSingle {
                // Because every entry uses the same id, any consumer that deduplicates or keys by
                // campaign id will collapse the three entries into one. For example, collecting
                // the ids into a set gives one element, not three.
                val campaigns = listOf(
                        PromocodeCampaign(
                                campaign = ShortMarketingCampaign(
                                        id = "123123",
                                        name = "campaign\ncampaign",
                                        description = "desc",
                                        imageUrl = Url("https://cdn.example/images/marketing-campaigns/original/9f6/ad7a/3-412f-4597-b2b1-0f6544d2e4ec.jpg"),
                                        validFromDate = EvnovelDateTime(DateTime.now()),
                                        validToDate = EvnovelDateTime(DateTime.now().plusDays(5)),
                                        type = MarketingCampaignType.INFORMATION_CAMPAIGN,
                                        activatableDescriptor = ActivatableCampaignDescriptor(
                                                isCampaignActivatable = false,
                                        )
                                ),
                                placeInfo = PromocodeCampaignPlaceInfo(
                                        id = "Place12",
                                        name = null
                                )
                        ),
                        PromocodeCampaign(
                                campaign = ShortMarketingCampaign(
                                        id = "123123",
                                        name = "campaign",
                                        description = "desc",
                                        imageUrl = Url("https://cdn.example/images/marketing-campaigns/original/9f6/ad7a/3-412f-4597-b2b1-0f6544d2e4ec.jpg"),
                                        validFromDate = EvnovelDateTime(DateTime.now()),
                                        validToDate = EvnovelDateTime(DateTime.now()),
                                        type = MarketingCampaignType.INFORMATION_CAMPAIGN,
                                        activatableDescriptor = ActivatableCampaignDescriptor(
                                                isCampaignActivatable = false,
                                        )
                                ),
                                placeInfo = PromocodeCampaignPlaceInfo(
                                        id = "Place12",
                                        name = null
                                )
                        ),
                        PromocodeCampaign(
                                campaign = ShortMarketingCampaign(
                                        id = "123123",
                                        name = "campaign",
                                        description = "desc",
                                        imageUrl = null,
                                        validFromDate = EvnovelDateTime(DateTime.now()),
                                        validToDate = EvnovelDateTime(DateTime.now()),
                                        type = MarketingCampaignType.INFORMATION_CAMPAIGN,
                                        activatableDescriptor = ActivatableCampaignDescriptor(
                                                isCampaignActivatable = false,
                                        )
                                ),
                                placeInfo = PromocodeCampaignPlaceInfo(
                                        id = "Place12",
                                        name = null
                                )
                        )

                )
                // The list is built before the delay, so its timestamps reflect when the block
                // ran, not when the value is emitted one second later on the computation
                // scheduler.
                Single.just(campaigns)
                .delay(1, TimeUnit.SECONDS)
            }
}
