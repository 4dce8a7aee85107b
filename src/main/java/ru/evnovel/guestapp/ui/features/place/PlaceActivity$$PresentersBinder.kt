/*
 * Tells the MVP library how to fill PlaceActivity's presenter field: one descriptor for the
 * untagged field named presenter, which asks the activity for the instance and then writes it
 * back.
 */
package ru.evnovel.guestapp.ui.features.place

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

/**
 * Binds PlaceActivity's presenter field for the MVP library; the presenter comes from the activity,
 * which has it injected.
 */
class `PlaceActivity$$PresentersBinder` : PresenterBinder<PlaceActivity>() {

    override fun getPresenterFields(): MutableList<PresenterField<PlaceActivity>> =
        ArrayList<PresenterField<PlaceActivity>>(1).apply { add(PresenterFieldBinder()) }

    inner class PresenterFieldBinder : PresenterField<PlaceActivity>("presenter", null, PlacePresenter::class.java) {
        override fun bind(target: PlaceActivity, presenter: MvpPresenter<*>) {
            target.presenter = presenter as PlacePresenter
        }

        /**
         * The instance comes from providePlacePresenter on the same activity being bound, so the
         * binder never builds a presenter of its own.
         */
        override fun providePresenter(delegated: PlaceActivity): MvpPresenter<*> = delegated.providePlacePresenter()
    }
}
