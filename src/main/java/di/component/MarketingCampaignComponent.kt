/*
 * Declares injection for the referral campaign, referral link and referral presenters, and for the
 * marketing campaign and place campaign list presenters. Its Builder takes no modules, so build()
 * alone returns the component.
 */
package di.component

import app.referral2.ReferralCampaignPresenter
import app.referral3.ReferralLinkPresenter
import app.referral3.ReferralPresenter
import ru.evnovel.guestapp.presentation.presenter.marketing_campaign.MarketingCampaignPresenter
import ru.evnovel.guestapp.presentation.presenter.marketing_campaign.PlaceMarketingCampaignsListPresenter

interface MarketingCampaignComponent {
    fun inject(presenter: ReferralCampaignPresenter)

    fun inject(presenter: MarketingCampaignPresenter)

    fun inject(presenter: PlaceMarketingCampaignsListPresenter)

    fun inject(presenter: ReferralLinkPresenter)

    fun inject(presenter: ReferralPresenter)

    interface Builder {
        fun build(): MarketingCampaignComponent
    }
}
