/*
 * Gives Moxy the one presenter field of CheckInTableFragment2: the binding asks the fragment's
 * createPresenter for a CheckInTablePresenter2, and bind casts the stored presenter back to that
 * type.
 */
package checkin.fragment

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import app.checkin2.CheckInTablePresenter2

/**
 * Binds the presenter field of CheckInTableFragment2; the presenter is made by the screen (it passes its arguments).
 */
class `CheckInTableFragment2$$PresentersBinder` : PresenterBinder<CheckInTableFragment2>() {

    override fun getPresenterFields(): MutableList<PresenterField<CheckInTableFragment2>> =
        mutableListOf(PresenterBinding())

    inner class PresenterBinding : PresenterField<CheckInTableFragment2>(
        "presenter", null, CheckInTablePresenter2::class.java
    ) {

        override fun bind(target: CheckInTableFragment2, presenter: MvpPresenter<*>) {
            // The cast holds as long as createPresenter returns a CheckInTablePresenter2, the
            // class passed to PresenterField.
            target.presenter = presenter as CheckInTablePresenter2
        }

        override fun providePresenter(delegated: CheckInTableFragment2): MvpPresenter<*> = delegated.createPresenter()
    }
}
