/*
 * Exposes one PresenterField for PlaceListMapFragment: the field named presenter, no tag, and
 * PlacesListMapPresenter as its type. Moxy gets the instance from providePresenter and hands it to
 * bind.
 */
package ru.evnovel.guestapp.ui.fragment.map

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import ru.evnovel.guestapp.presentation.presenter.map.PlacesListMapPresenter

/**
 * Binds the presenter field of PlaceListMapFragment; the presenter is made by the screen (it passes the map parameters
 * of its arguments).
 */
class `PlaceListMapFragment$$PresentersBinder` : PresenterBinder<PlaceListMapFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<PlaceListMapFragment>> =
        mutableListOf(PresenterBinding())

    inner class PresenterBinding : PresenterField<PlaceListMapFragment>(
        "presenter", null, PlacesListMapPresenter::class.java
    ) {

        override fun bind(target: PlaceListMapFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as PlacesListMapPresenter
        }

        // Calls the fragment's own providePresenter, so whatever that method builds becomes the
        // screen's presenter.
        override fun providePresenter(delegated: PlaceListMapFragment): MvpPresenter<*> = delegated.providePresenter()
    }
}
