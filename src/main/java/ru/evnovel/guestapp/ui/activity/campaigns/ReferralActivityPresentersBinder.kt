/*
 * Gives the MVP library its single presenter field for ReferralActivity. The library creates the
 * presenter through the activity's providePresenter, then bind writes that instance into
 * referralPresenter before the activity uses it.
 */
package ru.evnovel.guestapp.ui.activity.campaigns

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

import java.util.ArrayList

import app.referral3.ReferralLinkPresenter

class ReferralActivityPresentersBinder : PresenterBinder<ReferralActivity>() {

    override fun getPresenterFields(): List<PresenterField<ReferralActivity>> {
        val presenterBinders = ArrayList<PresenterField<ReferralActivity>>(1)
        presenterBinders.add(referralPresenterBinder())
        return presenterBinders
    }

    /**
     * Describes the field by its name, referralPresenter, with a null tag and the
     * ReferralLinkPresenter type.
     */
    inner class referralPresenterBinder: PresenterField<ReferralActivity>("referralPresenter", null, ReferralLinkPresenter::class.java) {
        override fun bind(referralActivity: ReferralActivity, presenter: MvpPresenter<*>) {
            // The cast assumes the library passes the presenter it created for this field.
            referralActivity.referralPresenter = presenter as ReferralLinkPresenter
        }

        override fun providePresenter(referralActivity: ReferralActivity): MvpPresenter<*> {
            return referralActivity.providePresenter()
        }
    }

}
