/*
 * Injects the presenter for organizations sharing campaigns. Its builder accepts a CampaignModule
 * before build() returns the component.
 */
package di.component

import app.di4.CampaignModule
import app.referral2.OrganizationsWithSameCampaignsPresenter

interface CampaignComponent {

    fun inject(presenter: OrganizationsWithSameCampaignsPresenter)

    interface Builder {

        fun campaignModule(module: CampaignModule): Builder

        fun build(): CampaignComponent
    }
}
