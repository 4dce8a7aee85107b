/*
 * Binds MarketingCampaignActivity's presenter for the MVP library by declaring a single
 * PresenterField for the field named "presenter" of type MarketingCampaignPresenter. The library
 * gets the instance from providePresenter, which calls the activity's @ProvidePresenter method,
 * and hands it to bind, which writes it into the activity's lateinit field.
 */
package ru.evnovel.guestapp.ui.activity.marketing_campaign

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import ru.evnovel.guestapp.presentation.presenter.marketing_campaign.MarketingCampaignPresenter

class MarketingCampaignActivityPresentersBinder :
    PresenterBinder<MarketingCampaignActivity>() {
    override fun getPresenterFields(): MutableList<PresenterField<MarketingCampaignActivity>> {
        return mutableListOf(
            object :
                PresenterField<MarketingCampaignActivity>(
                    "presenter",
                    null,
                    MarketingCampaignPresenter::class.java
                ) {
                override fun bind(
                    target: MarketingCampaignActivity,
                    presenter: MvpPresenter<*>
                ) {
                    // The cast holds because the presenter passed in comes from providePresenter
                    // below, which returns a MarketingCampaignPresenter.
                    target.presenter = presenter as MarketingCampaignPresenter
                }

                override fun providePresenter(delegated: MarketingCampaignActivity): MvpPresenter<*> {
                    return delegated.provideCampaignInfoPresenter()
                }
            }
        )
    }

}
