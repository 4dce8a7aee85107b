/*
 * Gives Moxy the one presenter field of CheckInTalvoVioFragment2: providePresenter delegates to
 * the fragment's own providePresenter, and bind casts the result back to CheckInTalvoVioPresenter
 * and stores it.
 */
package checkin.fragment

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import app.checkin2.CheckInTalvoVioPresenter

/**
 * Binds the presenter field of CheckInTalvoVioFragment2; the presenter is made by the screen (it passes its arguments).
 */
class `CheckInTalvoVioFragment2$$PresentersBinder` : PresenterBinder<CheckInTalvoVioFragment2>() {

    override fun getPresenterFields(): MutableList<PresenterField<CheckInTalvoVioFragment2>> =
        mutableListOf(PresenterBinding())

    inner class PresenterBinding : PresenterField<CheckInTalvoVioFragment2>("presenter", null, CheckInTalvoVioPresenter::class.java) {

        override fun bind(target: CheckInTalvoVioFragment2, presenter: MvpPresenter<*>) {
            target.presenter = presenter as CheckInTalvoVioPresenter
        }

        // The fragment method shares this override's name but takes no argument, so the call goes
        // to the fragment and never back into this binding.
        override fun providePresenter(delegated: CheckInTalvoVioFragment2): MvpPresenter<*> = delegated.providePresenter()
    }
}
