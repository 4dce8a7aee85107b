/*
 * Tells the presenter library how to fill NearbyPlacesFragment's one presenter field.
 * getPresenterFields returns a single PresenterBinding. Its providePresenter asks the fragment
 * itself to create the presenter, and its bind stores that presenter in nearbyPlacesPresenter.
 */
package app.nearby2

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import checkin.CheckInPresenter

/**
 * Binds the presenter field of NearbyPlacesFragment; the presenter is made by the screen (it passes the nearby places
 * of its arguments).
 */
class `NearbyPlacesFragment$$PresentersBinder` : PresenterBinder<NearbyPlacesFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<NearbyPlacesFragment>> =
        mutableListOf(PresenterBinding())

    inner class PresenterBinding : PresenterField<NearbyPlacesFragment>(
        "nearbyPlacesPresenter", null, CheckInPresenter::class.java
    ) {

        override fun bind(target: NearbyPlacesFragment, presenter: MvpPresenter<*>) {
            // The cast expects a CheckInPresenter, the class named in the constructor; any other
            // presenter type fails here with ClassCastException.
            target.nearbyPlacesPresenter = presenter as CheckInPresenter
        }

        override fun providePresenter(delegated: NearbyPlacesFragment): MvpPresenter<*> = delegated.createPresenter()
    }
}
