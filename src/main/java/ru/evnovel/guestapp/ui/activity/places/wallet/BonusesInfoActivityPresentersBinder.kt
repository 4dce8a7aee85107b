/*
 * Connects BonusesInfoActivity to the MVP library by describing its single presenter field. The
 * library uses the field object to obtain a BonusesInfoPresenter from the activity's factory
 * method and then assigns it into the activity.
 */
package ru.evnovel.guestapp.ui.activity.places.wallet

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import ru.evnovel.guestapp.presentation.presenter.places.wallet.BonusesInfoPresenter

class `BonusesInfoActivity$$PresentersBinder` : PresenterBinder<BonusesInfoActivity>() {
    inner class presenterBinder :
        PresenterField<BonusesInfoActivity>("presenter", null, BonusesInfoPresenter::class.java) {
        override fun bind(target: BonusesInfoActivity, presenter: MvpPresenter<*>) {
            target.presenter = presenter as BonusesInfoPresenter
        }

        override fun providePresenter(targetClass: BonusesInfoActivity): MvpPresenter<*> {
            // Creation is left to the activity, which reads the organization id from its intent
            // before the presenter exists.
            return targetClass.providePresenter()
        }
    }

    /**
     * The list holds exactly one entry, matching the single injected presenter in the activity.
     */
    public override fun getPresenterFields(): List<PresenterField<BonusesInfoActivity>> {
        val list = java.util.ArrayList<PresenterField<BonusesInfoActivity>>(1)
        list.add(presenterBinder())
        return list
    }
}
