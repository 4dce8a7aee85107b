/*
 * Declares to Moxy the single presenter field of MainPayFragment, named presenter and typed
 * TalvoVioTabPresenter. Here providePresenter builds a TalvoVioTabPresenter directly with no
 * arguments and does not ask the fragment. bind then casts the instance Moxy supplies and stores
 * it in the fragment.
 */
package ru.evnovel.guestapp.ui.fragment.pay

import app.talvovio.TalvoVioTabPresenter
import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

class `MainPayFragment$$PresentersBinder` : PresenterBinder<MainPayFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<MainPayFragment>> {
        val presenters: MutableList<PresenterField<MainPayFragment>> = ArrayList(1)
        presenters.add(presenterBinder())
        return presenters
    }

    inner class presenterBinder
        : PresenterField<MainPayFragment>("presenter",
        null,
        TalvoVioTabPresenter::class.java) {

        override fun bind(target: MainPayFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as TalvoVioTabPresenter
        }

        override fun providePresenter(delegateTarget: MainPayFragment): MvpPresenter<*> {
            return TalvoVioTabPresenter()
        }
    }
}
