/*
 * Binds PlacesMapFragment's own places presenter for the Moxy library. It lists one field, creates
 * a new PlacesMapPresenter for it, and assigns the instance through bind.
 */
package ui.places.map

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import di.PlacesMapPresenter

/**
 * Presenter binder for PlacesMapFragment: its places presenter (the map base's own presenter is
 * bound by the base's binder).
 */
class `PlacesMapFragment$$PresentersBinder` : PresenterBinder<PlacesMapFragment>() {

    override fun getPresenterFields(): List<PresenterField<PlacesMapFragment>> {
        // Capacity 1 because only this class's own presenter field is listed.
        val fields = ArrayList<PresenterField<PlacesMapFragment>>(1)
        fields.add(LocalPlacesMapPresenterBinder())
        return fields
    }

    inner class LocalPlacesMapPresenterBinder :
        PresenterField<PlacesMapFragment>("localPlacesMapPresenter", null, PlacesMapPresenter::class.java) {

        override fun bind(target: PlacesMapFragment, presenter: MvpPresenter<*>) {
            // The cast fails with an exception if the presenter given is not a PlacesMapPresenter.
            target.localPlacesMapPresenter = presenter as PlacesMapPresenter
        }

        /**
         * Built with no arguments, so the fragment passes nothing into the presenter when it is
         * created.
         */
        override fun providePresenter(delegateTarget: PlacesMapFragment): MvpPresenter<*> = PlacesMapPresenter()
    }
}
