/*
 * Connects OrganizationInfoActivity's presenter field to Moxy through a single binding. The
 * binding asks the activity to create an OrganizationInfoPresenter and writes the instance it is
 * handed into the activity's presenter field.
 */
package com.redmadrobot.plazius.ui.activity.places.info

import app.organization.presenter.OrganizationInfoPresenter
import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

/**
 * Binds OrganizationInfoActivity's presenter field for the MVP library; the activity builds the
 * presenter for the place its intent names.
 */
class `OrganizationInfoActivity$$PresentersBinder` : PresenterBinder<OrganizationInfoActivity>() {

    /**
     * Each call builds a fresh one-entry list with a new binding object; the binder caches
     * nothing.
     */
    override fun getPresenterFields(): MutableList<PresenterField<OrganizationInfoActivity>> =
        ArrayList<PresenterField<OrganizationInfoActivity>>(1).apply { add(PresenterFieldBinder()) }

    inner class PresenterFieldBinder :
        PresenterField<OrganizationInfoActivity>("presenter", null, OrganizationInfoPresenter::class.java) {
        override fun bind(target: OrganizationInfoActivity, presenter: MvpPresenter<*>) {
            target.presenter = presenter as OrganizationInfoPresenter
        }

        /**
         * Creation stays with the activity; the binder passes it no arguments and keeps no state.
         */
        override fun providePresenter(delegated: OrganizationInfoActivity): MvpPresenter<*> = delegated.createPresenter()
    }
}
