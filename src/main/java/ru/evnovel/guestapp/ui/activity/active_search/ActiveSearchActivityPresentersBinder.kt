/*
 * Binds the Moxy presenter to ActiveSearchActivity. getPresenterFields returns one field, for the
 * activity's presenter property. Through that field, the framework obtains a presenter from
 * provideActiveSearchPresenter and then assigns it with bind.
 */
package ru.evnovel.guestapp.ui.activity.active_search

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import ru.evnovel.guestapp.presentation.presenter.active_search.ActiveSearchPresenter

class ActiveSearchActivityPresentersBinder : PresenterBinder<ActiveSearchActivity>() {
    inner class presenterBinder : PresenterField<ActiveSearchActivity>("presenter", null, ActiveSearchPresenter::class.java) {
        public override fun bind(target: ActiveSearchActivity, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if the framework passes any other presenter type.
            target.presenter = presenter as ActiveSearchPresenter
        }

        public override fun providePresenter(delegated: ActiveSearchActivity): MvpPresenter<*> = (
          delegated.provideActiveSearchPresenter()
        )
    }

    public override fun getPresenterFields(): List<PresenterField<ActiveSearchActivity>> {
        val presenters = ArrayList<PresenterField<ActiveSearchActivity>>(1)
        presenters.add(presenterBinder())
        return presenters
    }
}
