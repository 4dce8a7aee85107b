/*
 * Connects CheckInTableFragment to its presenter for the MVP library. It supplies one presenter
 * field that obtains a CheckInTablePresenter from the fragment's provideCheckInPresenter and
 * assigns it to the fragment's presenter property.
 */
package ru.evnovel.guestapp.ui.fragment.checkin

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import ru.evnovel.guestapp.presentation.presenter.checkin.CheckInTablePresenter

class CheckInTableFragmentPresentersBinder : PresenterBinder<CheckInTableFragment>() {
    inner class presenterBinder : PresenterField<CheckInTableFragment>(
        "presenter",
        null,
        CheckInTablePresenter::class.java
    ) {
        override fun bind(target: CheckInTableFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as CheckInTablePresenter
        }

        /**
         * Creation is delegated to the fragment, so the presenter receives the CheckInParams taken
         * from the fragment arguments.
         */
        override fun providePresenter(delegated: CheckInTableFragment): MvpPresenter<*> {
            return delegated.provideCheckInPresenter()
        }
    }

    public override fun getPresenterFields(): MutableList<PresenterField<CheckInTableFragment>> {
        val listOfPresenterFields =
            mutableListOf<PresenterField<CheckInTableFragment>>()
        listOfPresenterFields.add(presenterBinder())
        return listOfPresenterFields
    }
}
