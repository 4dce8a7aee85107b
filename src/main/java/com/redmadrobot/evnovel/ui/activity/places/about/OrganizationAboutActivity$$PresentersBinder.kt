/*
 * Gives the MVP library OrganizationAboutActivity's one presenter field. PresenterFieldBinder
 * builds a SitePresenter when asked, and bind writes it into target.presenter.
 */
package com.redmadrobot.evnovel.ui.activity.places.about

import app.base.SitePresenter
import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

/**
 * Binds OrganizationAboutActivity's presenter field for the MVP library; the presenter needs no
 * arguments.
 */
class `OrganizationAboutActivity$$PresentersBinder` : PresenterBinder<OrganizationAboutActivity>() {

    override fun getPresenterFields(): MutableList<PresenterField<OrganizationAboutActivity>> =
        ArrayList<PresenterField<OrganizationAboutActivity>>(1).apply { add(PresenterFieldBinder()) }

    inner class PresenterFieldBinder :
        PresenterField<OrganizationAboutActivity>("presenter", null, SitePresenter::class.java) {
        override fun bind(target: OrganizationAboutActivity, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException for anything but a SitePresenter.
            target.presenter = presenter as SitePresenter
        }

        /**
         * The activity is ignored; each call returns a new presenter, so nothing from the screen
         * reaches it.
         */
        override fun providePresenter(delegated: OrganizationAboutActivity): MvpPresenter<*> = SitePresenter()
    }
}
