/*
 * Lets Moxy create and assign ReferrerActivity's presenter. getPresenterFields lists the one
 * field. providePresenter makes the presenter when Moxy holds none under the tag. bind then writes
 * it into the activity.
 */
package ru.evnovel.guestapp.ui.activity.campaigns

import app.referral3.ReferralPresenter
import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

/**
 * Binds ReferrerActivity's presenter field for the MVP library; the presenter is built by the
 * activity from its intent's parameters.
 */
class `ReferrerActivity$$PresentersBinder` : PresenterBinder<ReferrerActivity>() {

    override fun getPresenterFields(): MutableList<PresenterField<ReferrerActivity>> =
        ArrayList<PresenterField<ReferrerActivity>>(1).apply { add(PresenterFieldBinder()) }

    inner class PresenterFieldBinder : PresenterField<ReferrerActivity>("presenter", null, ReferralPresenter::class.java) {
        override fun bind(target: ReferrerActivity, presenter: MvpPresenter<*>) {
            // The cast fails with ClassCastException if Moxy hands over a presenter of another
            // class.
            target.presenter = presenter as ReferralPresenter
        }

        override fun providePresenter(delegated: ReferrerActivity): MvpPresenter<*> = delegated.provideReferrerPresenter()
    }
}
