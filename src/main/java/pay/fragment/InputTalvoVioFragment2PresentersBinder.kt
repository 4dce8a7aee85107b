/*
 * Tells Moxy how to fill the presenter field of InputTalvoVioFragment2. getPresenterFields lists a
 * single binding, whose bind stores the presenter and whose providePresenter asks the fragment for
 * it.
 */
package pay.fragment

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import app.talvovio.InputTalvoVioPresenter

/**
 * Binds the presenter field of InputTalvoVioFragment2; the presenter is made by the screen (it passes its screen
 * type).
 */
class `InputTalvoVioFragment2$$PresentersBinder` : PresenterBinder<InputTalvoVioFragment2>() {

    override fun getPresenterFields(): MutableList<PresenterField<InputTalvoVioFragment2>> =
        mutableListOf(PresenterBinding())

    inner class PresenterBinding : PresenterField<InputTalvoVioFragment2>(
        "presenter", null, InputTalvoVioPresenter::class.java
    ) {

        override fun bind(target: InputTalvoVioFragment2, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if Moxy passes in a presenter of another type.
            target.presenter = presenter as InputTalvoVioPresenter
        }

        override fun providePresenter(delegated: InputTalvoVioFragment2): MvpPresenter<*> = delegated.providePresenter()
    }
}
