/*
 * Lists one presenter field for Moxy. Creation goes to the activity, and the result, or a
 * presenter Moxy already holds under the tag, is cast and assigned to the activity's field.
 */
package ru.evnovel.guestapp.ui.activity.marketing_campaign

import ru.evnovel.guestapp.presentation.presenter.marketing_campaign.PlaceMarketingCampaignsListPresenter
import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

/**
 * Binds PlaceMarketingCampaignsListActivity's presenter field for the MVP library; the activity builds the presenter from its intent's campaigns and place.
 */
class `PlaceMarketingCampaignsListActivity$$PresentersBinder` : PresenterBinder<PlaceMarketingCampaignsListActivity>() {

    /**
     * The list holds one binder, created anew on each call.
     */
    override fun getPresenterFields(): MutableList<PresenterField<PlaceMarketingCampaignsListActivity>> =
        ArrayList<PresenterField<PlaceMarketingCampaignsListActivity>>(1).apply { add(PresenterFieldBinder()) }

    inner class PresenterFieldBinder :
        PresenterField<PlaceMarketingCampaignsListActivity>("presenter", null, PlaceMarketingCampaignsListPresenter::class.java) {
        override fun bind(target: PlaceMarketingCampaignsListActivity, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if the presenter is of another class.
            target.presenter = presenter as PlaceMarketingCampaignsListPresenter
        }

        /**
         * Moxy calls this only when no presenter is stored under the tag "presenter", so a kept
         * presenter outlives re-creation of the activity.
         */
        override fun providePresenter(delegated: PlaceMarketingCampaignsListActivity): MvpPresenter<*> = delegated.provideCampaignListPresenter()
    }
}
