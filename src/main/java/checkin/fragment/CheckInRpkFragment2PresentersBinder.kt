/*
 * Gives Moxy the single presenter field of CheckInRpkFragment2: the fragment's createPresenter
 * makes the presenter, and bind casts it back to CheckInRpkPresenter2 before storing it.
 */
package checkin.fragment

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import app.checkin2.CheckInRpkPresenter2

/**
 * Binds the presenter field of CheckInRpkFragment2; the presenter is made by the screen (it passes its arguments).
 */
class `CheckInRpkFragment2$$PresentersBinder` : PresenterBinder<CheckInRpkFragment2>() {

    override fun getPresenterFields(): MutableList<PresenterField<CheckInRpkFragment2>> =
        mutableListOf(PresenterBinding())

    inner class PresenterBinding : PresenterField<CheckInRpkFragment2>(
        "presenter", null, CheckInRpkPresenter2::class.java
    ) {

        override fun bind(target: CheckInRpkFragment2, presenter: MvpPresenter<*>) {
            target.presenter = presenter as CheckInRpkPresenter2
        }

        // Creation stays with the fragment, so any arguments the presenter needs come from the
        // fragment, not from this binder.
        override fun providePresenter(delegated: CheckInRpkFragment2): MvpPresenter<*> = delegated.createPresenter()
    }
}
