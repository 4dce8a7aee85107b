/*
 * Connects EnterPhoneActivity to its presenter for the MVP library. getPresenterFields returns a
 * single field descriptor: its providePresenter builds the presenter through the activity's
 * provideAuthPresenter, and its bind stores the result in the activity's presenter field.
 */
package ru.evnovel.guestapp.ui.activity.auth

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import ru.evnovel.guestapp.presentation.presenter.auth.EnterPhonePresenter

class `EnterPhoneActivity$$PresentersBinder` : PresenterBinder<EnterPhoneActivity>() {
    override fun getPresenterFields(): MutableList<PresenterField<EnterPhoneActivity>> {
        val presenter: PresenterField<EnterPhoneActivity> = presenterBinder()
        return mutableListOf(presenter)
    }

    inner class presenterBinder : PresenterField<EnterPhoneActivity>(
        "presenter", null, EnterPhonePresenter::class.java
    ) {
        override fun bind(activity: EnterPhoneActivity, presenter: MvpPresenter<*>) {
            // The cast expects the EnterPhonePresenter that providePresenter created; any other
            // type throws ClassCastException.
            activity.presenter = presenter as EnterPhonePresenter
        }

        override fun providePresenter(activity: EnterPhoneActivity): MvpPresenter<*> {
            return activity.provideAuthPresenter()
        }
    }
}
