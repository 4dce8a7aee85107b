/*
 * Binds AbonementActivity's presenter for the MVP library through one field named "presenter". Its
 * providePresenter asks the activity for the instance, and bind casts it to AbonementPresenter and
 * assigns it back to host.presenter.
 */
package ru.evnovel.guestapp.ui.features.abonement

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

class `AbonementActivity$$PresentersBinder` : PresenterBinder<AbonementActivity>() {

    override fun getPresenterFields(): MutableList<PresenterField<AbonementActivity>> {
        return ArrayList<PresenterField<AbonementActivity>>(1).apply {
            add(presenterBinder())
        }
    }

    inner class presenterBinder : PresenterField<AbonementActivity>("presenter", null, AbonementPresenter::class.java) {
        override fun bind(host: AbonementActivity, presenter: MvpPresenter<*>) {
            host.presenter = presenter as AbonementPresenter
        }

        /**
         * host.providePresenter returns the lateinit presenter field, so that field must already
         * be set here or the call throws.
         */
        override fun providePresenter(host: AbonementActivity): MvpPresenter<*> {
            return host.providePresenter()
        }
    }
}
