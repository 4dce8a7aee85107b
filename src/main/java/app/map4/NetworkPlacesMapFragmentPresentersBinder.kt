/*
 * Moxy reads getPresenterFields to learn the fragment's presenter fields, and here there is one,
 * tagged networkPlacesMapPresenter. Its presenter comes from the fragment's createPresenter and is
 * written back into the fragment through bind.
 */
package app.map4

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import app.presenter2.NetworkPlacesMapPresenter

/**
 * Binds the presenter field of NetworkPlacesMapFragment; the presenter is made by the screen (it passes the places of
 * its arguments); the base's map presenter has its own binder.
 */
class `NetworkPlacesMapFragment$$PresentersBinder` : PresenterBinder<NetworkPlacesMapFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<NetworkPlacesMapFragment>> =
        mutableListOf(PresenterBinding())

    inner class PresenterBinding : PresenterField<NetworkPlacesMapFragment>(
        "networkPlacesMapPresenter", null, NetworkPlacesMapPresenter::class.java
    ) {

        override fun bind(target: NetworkPlacesMapFragment, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if the presenter stored under this tag has any
            // other type.
            target.networkPlacesMapPresenter = presenter as NetworkPlacesMapPresenter
        }

        override fun providePresenter(delegated: NetworkPlacesMapFragment): MvpPresenter<*> =
            delegated.createPresenter()
    }
}
