/*
 * Lists StampsCampaignInfoActivity's one presenter field for Moxy. providePresenter asks the
 * activity for the presenter when Moxy holds none, and bind casts and assigns it.
 */
package ru.evnovel.guestapp.ui.activity.stamps

import app.screen.injection.CheckInView
import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

/**
 * Binds StampsCampaignInfoActivity's presenter field for the MVP library; the activity builds the
 * presenter from its intent's campaign, place and source.
 */
class `StampsCampaignInfoActivity$$PresentersBinder` : PresenterBinder<StampsCampaignInfoActivity>() {

    /**
     * A one-element list, built anew on each call.
     */
    override fun getPresenterFields(): MutableList<PresenterField<StampsCampaignInfoActivity>> =
        ArrayList<PresenterField<StampsCampaignInfoActivity>>(1).apply { add(PresenterFieldBinder()) }

    inner class PresenterFieldBinder :
        PresenterField<StampsCampaignInfoActivity>("presenter", null, CheckInView::class.java) {
        override fun bind(target: StampsCampaignInfoActivity, presenter: MvpPresenter<*>) {
            // The field's class and this cast both name CheckInView, so the activity's field and
            // providePresenter's result must be of that type.
            target.presenter = presenter as CheckInView
        }

        /**
         * Moxy calls this only when it keeps no presenter under the tag "presenter".
         */
        override fun providePresenter(delegated: StampsCampaignInfoActivity): MvpPresenter<*> = delegated.providePresenter()
    }
}
