/*
 * Gives the MVP library one field description for OrganizationInfoPopupCheckInActivity. Creation
 * is left to the activity's providePresenter, and bind writes the presenter into target.presenter.
 */
package com.redmadrobot.evnovel.ui.activity.checkin_popup_orginfo

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import app.checkin3.OrganizationCheckInPresenter

/**
 * Binds the presenter field of OrganizationInfoPopupCheckInActivity; the presenter is made by the screen (it passes its arguments).
 */
class `OrganizationInfoPopupCheckInActivity$$PresentersBinder` : PresenterBinder<OrganizationInfoPopupCheckInActivity>() {

    override fun getPresenterFields(): MutableList<PresenterField<OrganizationInfoPopupCheckInActivity>> =
        mutableListOf(PresenterBinding())

    /**
     * The "presenter" string matches the field that bind assigns, so renaming the field means
     * changing both.
     */
    inner class PresenterBinding : PresenterField<OrganizationInfoPopupCheckInActivity>("presenter", null, OrganizationCheckInPresenter::class.java) {

        override fun bind(target: OrganizationInfoPopupCheckInActivity, presenter: MvpPresenter<*>) {
            // Throws ClassCastException if the presenter is not an OrganizationCheckInPresenter.
            target.presenter = presenter as OrganizationCheckInPresenter
        }

        override fun providePresenter(delegated: OrganizationInfoPopupCheckInActivity): MvpPresenter<*> = delegated.providePresenter()
    }
}
