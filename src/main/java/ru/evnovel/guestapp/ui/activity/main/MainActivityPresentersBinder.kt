/*
 * Registers MainActivity's injected presenter field with the Moxy binding so it can be created and
 * assigned. getPresenterFields lists a single field, whose providePresenter builds the
 * MainPresenter and whose bind stores it into MainActivity.presenter.
 */
package ru.evnovel.guestapp.ui.activity.main

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import ru.evnovel.guestapp.presentation.presenter.main.MainPresenter

class MainActivityPresentersBinder : PresenterBinder<MainActivity>() {

    override fun getPresenterFields(): List<PresenterField<MainActivity>> {
        return mutableListOf<PresenterField<MainActivity>>(presenterBinder())
    }

    /**
     * The name "presenter" must match MainActivity's field.
     */
    inner class presenterBinder : PresenterField<MainActivity>("presenter", null, MainPresenter::class.java) {
        override fun bind(target: MainActivity, presenter: MvpPresenter<*>) {
            // The cast throws if the instance given is not a MainPresenter.
            target.presenter = presenter as MainPresenter
        }

        override fun providePresenter(delegateProvider: MainActivity): MvpPresenter<*> {
            return MainPresenter()
        }
    }
}
