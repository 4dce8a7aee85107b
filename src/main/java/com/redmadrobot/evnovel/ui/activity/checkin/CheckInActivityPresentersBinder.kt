/*
 * Tells the MVP library how CheckInActivity gets its presenter. The single PresenterBinding leaves
 * creation to the activity's providePresenter and stores the result in target.presenter.
 */
package com.redmadrobot.evnovel.ui.activity.checkin

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import app.checkin2.CheckInPresenter

/**
 * Binds the presenter field of CheckInActivity; the presenter is made by the screen (it passes its arguments).
 */
class `CheckInActivity$$PresentersBinder` : PresenterBinder<CheckInActivity>() {

    override fun getPresenterFields(): MutableList<PresenterField<CheckInActivity>> =
        mutableListOf(PresenterBinding())

    inner class PresenterBinding : PresenterField<CheckInActivity>("presenter", null, CheckInPresenter::class.java) {

        override fun bind(target: CheckInActivity, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException for anything but a CheckInPresenter, so the field
            // never holds another type.
            target.presenter = presenter as CheckInPresenter
        }

        override fun providePresenter(delegated: CheckInActivity): MvpPresenter<*> = delegated.providePresenter()
    }
}
