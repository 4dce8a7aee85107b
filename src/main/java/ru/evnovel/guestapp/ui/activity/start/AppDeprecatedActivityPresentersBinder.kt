/*
 * Tells Moxy that AppDeprecatedActivity has a single presenter field. The presenter comes from the
 * activity's providePresenter and is written back into its presenter field through bind.
 */
package ru.evnovel.guestapp.ui.activity.start

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import ru.evnovel.guestapp.presentation.presenter.start.AppDeprecatedPresenter

class `AppDeprecatedActivity$$PresentersBinder` : PresenterBinder<AppDeprecatedActivity>() {

    override fun getPresenterFields(): List<PresenterField<AppDeprecatedActivity>> {
        // Capacity 1 matches the single presenter field.
        val result = ArrayList<PresenterField<AppDeprecatedActivity>>(1)
        result.add(presenterBinder())
        return result
    }

    inner class presenterBinder : PresenterField<AppDeprecatedActivity>(
        "presenter", null,
        AppDeprecatedPresenter::class.java
    ) {
        override fun bind(target: AppDeprecatedActivity, presenter: MvpPresenter<*>) {
            // Unchecked cast: a presenter of any other type throws ClassCastException here.
            target.presenter = presenter as AppDeprecatedPresenter
        }

        override fun providePresenter(delegated: AppDeprecatedActivity): MvpPresenter<*> {
            return delegated.providePresenter()
        }

    }
}
