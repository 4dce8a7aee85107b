/*
 * Supplies SearchFragment's presenter: getPresenterFields returns one field, named "presenter"
 * with a null tag. That field's providePresenter creates a new SearchPresenter, and its bind
 * assigns the presenter to the fragment.
 */
package ru.evnovel.guestapp.ui.fragment.search

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

import ru.evnovel.guestapp.presentation.presenter.search.SearchPresenter

class SearchFragmentPresentersBinder: PresenterBinder<SearchFragment>() {
    override fun getPresenterFields(): List<PresenterField<SearchFragment>> {
        val fields = ArrayList<PresenterField<SearchFragment>>(1)
        val presenter = presenterBinder()
        fields.add(presenter)
        return fields
    }

    inner class presenterBinder :
        PresenterField<SearchFragment>("presenter", null, SearchPresenter::class.java) {

        override fun bind(target: SearchFragment, presenter: MvpPresenter<*>) {
            // The cast throws if a presenter of another type is passed.
            target.presenter = presenter as SearchPresenter
        }

        override fun providePresenter(delegateTarget: SearchFragment): MvpPresenter<*> {
            return SearchPresenter()
        }
    }
}
