/*
 * Connects SearchWrapperView to its presenter for the Moxy library. Moxy reads the field list,
 * gets an instance through providePresenter and writes it into the view with bind.
 */
package search

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import app.dashboard.BaseSearchPresenter

/**
 * Binds the presenter field of SearchWrapperView; the presenter is the one the view resolves.
 */
class `SearchWrapperView$$PresentersBinder` : PresenterBinder<SearchWrapperView>() {

    override fun getPresenterFields(): MutableList<PresenterField<SearchWrapperView>> =
        mutableListOf(PresenterBinding())

    inner class PresenterBinding : PresenterField<SearchWrapperView>(
        "searchPresenter", null, BaseSearchPresenter::class.java
    ) {

        override fun bind(target: SearchWrapperView, presenter: MvpPresenter<*>) {
            // The cast fails with an exception if the presenter given is not a
            // BaseSearchPresenter.
            target.searchPresenter = presenter as BaseSearchPresenter
        }

        // Whatever resolvePresenter returns is passed on unchanged, null included.
        override fun providePresenter(delegated: SearchWrapperView): MvpPresenter<*>? = delegated.resolvePresenter()
    }
}
