/*
 * Binds the presenter field of SplitInviteActivity for the Moxy library. A single PresenterField
 * named "presenter" builds a SplitInvitePresenter through the activity's providePresenter, and
 * bind stores that presenter in the activity's field.
 */
package ru.evnovel.guestapp.ui.activity.split_order

import app.organization.presenters.SplitInvitePresenter

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

open class `SplitInviteActivity$$PresentersBinder` : PresenterBinder<SplitInviteActivity>() {

    override fun getPresenterFields(): MutableList<PresenterField<SplitInviteActivity>> {
        return mutableListOf(presenterBinder())
    }

    open inner class presenterBinder :
        PresenterField<SplitInviteActivity>(
            "presenter",
            null,
            SplitInvitePresenter::class.java
        ) {
        override fun bind(activity: SplitInviteActivity, presenter: MvpPresenter<*>?) {
            // This is an unchecked cast, so a null presenter, or one of another type, throws here
            // instead of leaving the field unset.
            activity.presenter = presenter as SplitInvitePresenter
        }

        override fun providePresenter(activity: SplitInviteActivity): MvpPresenter<*> {
            return activity.providePresenter()
        }
    }
}
