/*
 * Binds PlaceAboutActivity's presenter field for Moxy. getPresenterFields reports one field,
 * providePresenter asks the activity for its injected instance, and bind writes the presenter that
 * Moxy hands back into that field.
 */
package ru.evnovel.guestapp.ui.features.place_about

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

class PlaceAboutActivityPresentersBinder : PresenterBinder<PlaceAboutActivity>() {

    override fun getPresenterFields(): MutableList<PresenterField<PlaceAboutActivity>> {
        val presenterFields = mutableListOf<PresenterField<PlaceAboutActivity>>()
        presenterFields.add(presenterBinder())
        return presenterFields
    }


    inner class presenterBinder : PresenterField<PlaceAboutActivity>("presenter", null, PlaceAboutPresenter::class.java) {

        /**
         * The cast holds because this field is declared with PlaceAboutPresenter as its class.
         */
        override fun bind(target: PlaceAboutActivity, presenter: MvpPresenter<*>) {
            target.presenter = presenter as PlaceAboutPresenter
        }

        override fun providePresenter(target: PlaceAboutActivity): MvpPresenter<*> {
            return target.providePresenter()
        }
    }
}
