/*
 * Connects RanksAboutActivity to the MVP library by describing its one presenter field. The
 * library uses the field object to create a RankInfoPresenter through the activity's own factory
 * method and then assign it.
 */
package ru.evnovel.guestapp.ui.activity.places.ranks

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import app.ui.screens.RankInfoPresenter

class `RanksAboutActivity$$PresentersBinder` : PresenterBinder<RanksAboutActivity>() {
    /**
     * Describes the field named "presenter" with no tag and the RankInfoPresenter type.
     */
    inner class presenterBinder :
        PresenterField<RanksAboutActivity>("presenter", null, RankInfoPresenter::class.java) {
        override fun bind(target: RanksAboutActivity, presenter: MvpPresenter<*>) {
            target.presenter = presenter as RankInfoPresenter
        }

        override fun providePresenter(targetClass: RanksAboutActivity): MvpPresenter<*> {
            // Creation is delegated to the activity, so the intent extra decides which
            // organization the presenter receives.
            return targetClass.providePresenter()
        }
    }

    /**
     * The list holds a single entry because the activity declares only one injected presenter.
     */
    public override fun getPresenterFields(): List<PresenterField<RanksAboutActivity>> {
        val list = java.util.ArrayList<PresenterField<RanksAboutActivity>>(1)
        list.add(presenterBinder())
        return list
    }
}
