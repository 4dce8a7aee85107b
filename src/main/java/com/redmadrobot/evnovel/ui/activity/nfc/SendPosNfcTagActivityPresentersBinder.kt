/*
 * Gives the MVP library SendPosNfcTagActivity's one presenter field. Creation goes to the
 * activity's createPresenter, and bind stores the result in target.presenter.
 */
package com.redmadrobot.evnovel.ui.activity.nfc

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import presenter.PosNfcTagPresenter

/**
 * Binds the presenter field of SendPosNfcTagActivity; the presenter is made by the screen (it passes its arguments).
 */
class `SendPosNfcTagActivity$$PresentersBinder` : PresenterBinder<SendPosNfcTagActivity>() {

    override fun getPresenterFields(): MutableList<PresenterField<SendPosNfcTagActivity>> =
        mutableListOf(PresenterBinding())

    inner class PresenterBinding : PresenterField<SendPosNfcTagActivity>("presenter", null, PosNfcTagPresenter::class.java) {

        override fun bind(target: SendPosNfcTagActivity, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException for anything but a PosNfcTagPresenter.
            target.presenter = presenter as PosNfcTagPresenter
        }

        // The activity builds the presenter, so what the presenter receives is decided there, not
        // in this binder.
        override fun providePresenter(delegated: SendPosNfcTagActivity): MvpPresenter<*> = delegated.createPresenter()
    }
}
