/*
 * Tells the MVP library how to fill FavoritesFragment's presenter field: getPresenterFields
 * returns a list holding one field descriptor, whose providePresenter makes the presenter and
 * whose bind stores it in the fragment.
 */
package ru.evnovel.guestapp.ui.features.favorites

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

/**
 * Presenter binder for FavoritesFragment; it declares one presenter field.
 */
class `FavoritesFragment$$PresentersBinder` : PresenterBinder<FavoritesFragment>() {

    override fun getPresenterFields(): List<PresenterField<FavoritesFragment>> {
        val fields = ArrayList<PresenterField<FavoritesFragment>>(1)
        fields.add(presenterBinder())
        return fields
    }

    inner class presenterBinder :
        PresenterField<FavoritesFragment>("presenter", null, FavoritesPresenter::class.java) {

        override fun bind(target: FavoritesFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as FavoritesPresenter
        }

        override fun providePresenter(delegateTarget: FavoritesFragment): MvpPresenter<*> {
            // Builds a new FavoritesPresenter itself, whereas the place and start binders take the
            // presenter their activity was injected with.
            return FavoritesPresenter()
        }
    }
}
