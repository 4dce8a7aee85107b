/*
 * Declares to Moxy the single presenter field of InputTalvoVioFragment, named presenter and typed
 * InputTalvoVioPresenter. When Moxy needs an instance, providePresenter passes the request to the
 * fragment, so the presenter is built with the screen type taken from the fragment arguments. bind
 * then casts the instance Moxy supplies and stores it in the fragment.
 */
package ru.evnovel.guestapp.ui.fragment.pay

import app.talvovio.InputTalvoVioPresenter
import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

class `InputTalvoVioFragment$$PresentersBinder` : PresenterBinder<InputTalvoVioFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<InputTalvoVioFragment>> {
        val presenters: MutableList<PresenterField<InputTalvoVioFragment>> = ArrayList(1)
        presenters.add(presenterBinder())
        return presenters
    }

    inner class presenterBinder
        : PresenterField<InputTalvoVioFragment>("presenter",
        null,
        InputTalvoVioPresenter::class.java) {

        override fun bind(target: InputTalvoVioFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as InputTalvoVioPresenter
        }

        override fun providePresenter(delegateTarget: InputTalvoVioFragment): MvpPresenter<*> {
            return delegateTarget.providePresenter()
        }
    }
}
