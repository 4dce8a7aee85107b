/*
 * Tells Moxy how to fill PayFragment's presenter field: getPresenterFields returns one binding,
 * its providePresenter makes a new TalvoVioTabPresenter, and its bind casts the presenter Moxy
 * keeps back onto the screen.
 */
package app.ui.pay

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import app.talvovio.TalvoVioTabPresenter

/**
 * Binds the presenter field of PayFragment; the screen has no presenter of its own making.
 */
class `PayFragment$$PresentersBinder` : PresenterBinder<PayFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<PayFragment>> =
        mutableListOf(PresenterBinding())

    inner class PresenterBinding : PresenterField<PayFragment>("presenter", null, TalvoVioTabPresenter::class.java) {

        override fun bind(target: PayFragment, presenter: MvpPresenter<*>) {
            // The cast holds because providePresenter here only ever returns a
            // TalvoVioTabPresenter.
            target.presenter = presenter as TalvoVioTabPresenter
        }

        override fun providePresenter(delegated: PayFragment): MvpPresenter<*> = TalvoVioTabPresenter()
    }
}
