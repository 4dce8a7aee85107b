/*
 * Gives the MVP library ReadTableNfcTagActivity's one presenter field. Creation goes to the
 * activity's createPresenter, and bind stores the result in target.presenter.
 */
package com.redmadrobot.evnovel.ui.activity.nfc

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import presenter.TableNfcTagPresenter

/**
 * Binds the presenter field of ReadTableNfcTagActivity; the presenter is made by the screen (it passes its arguments).
 */
class `ReadTableNfcTagActivity$$PresentersBinder` : PresenterBinder<ReadTableNfcTagActivity>() {

    override fun getPresenterFields(): MutableList<PresenterField<ReadTableNfcTagActivity>> =
        mutableListOf(PresenterBinding())

    inner class PresenterBinding : PresenterField<ReadTableNfcTagActivity>("presenter", null, TableNfcTagPresenter::class.java) {

        override fun bind(target: ReadTableNfcTagActivity, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException for anything but a TableNfcTagPresenter.
            target.presenter = presenter as TableNfcTagPresenter
        }

        // The activity builds the presenter, so what the presenter receives is decided there, not
        // in this binder.
        override fun providePresenter(delegated: ReadTableNfcTagActivity): MvpPresenter<*> = delegated.createPresenter()
    }
}
