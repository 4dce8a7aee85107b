/*
 * Tells the MVP library how to fill StartActivity's presenter field: getPresenterFields returns
 * one descriptor, which takes the presenter the activity already holds and writes it back through
 * bind.
 */
package ru.evnovel.guestapp.ui.features.start

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

class `StartActivity$$PresentersBinder` : PresenterBinder<StartActivity>() {

    override fun getPresenterFields(): List<PresenterField<StartActivity>> {
        return arrayListOf(presenterBinder())
    }

    /**
     * Binds the field named "presenter" with no tag; the activity hands over its injected presenter.
     */
    inner class presenterBinder : PresenterField<StartActivity>(
        "presenter", null, StartPresenter::class.java
    ) {

        override fun bind(target: StartActivity, presenter: MvpPresenter<*>) {
            target.presenter = presenter as StartPresenter
        }

        /**
         * Reading the lateinit presenter throws if the injection in onCreate has not run yet.
         */
        override fun providePresenter(delegated: StartActivity): MvpPresenter<*> {
            return delegated.providePresenter()
        }
    }
}
