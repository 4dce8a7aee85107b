/*
 * Connects RanksAboutActivity's presenter field to Moxy with a single binding. The field is
 * declared as RankInfoPresenter, the activity creates the instance, and bind stores it in the
 * field.
 */
package com.redmadrobot.plazius.ui.activity.places.ranks

import app.ui.screens.RankInfoPresenter
import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

/**
 * Binds RanksAboutActivity's presenter field for the MVP library; the activity builds the presenter from its intent's place.
 */
class `RanksAboutActivity$$PresentersBinder` : PresenterBinder<RanksAboutActivity>() {

    override fun getPresenterFields(): MutableList<PresenterField<RanksAboutActivity>> =
        ArrayList<PresenterField<RanksAboutActivity>>(1).apply { add(PresenterFieldBinder()) }

    inner class PresenterFieldBinder :
        PresenterField<RanksAboutActivity>("presenter", null, RankInfoPresenter::class.java) {
        override fun bind(target: RanksAboutActivity, presenter: MvpPresenter<*>) {
            // This cast throws ClassCastException if the class given to PresenterField and the
            // field's type drift apart.
            target.presenter = presenter as RankInfoPresenter
        }

        /**
         * Creation is left to the activity's providePresenter; nothing is passed in from here.
         */
        override fun providePresenter(delegated: RanksAboutActivity): MvpPresenter<*> = delegated.providePresenter()
    }
}
