/*
 * Dependency-injection component contract with an inject overload for each of five receiver types;
 * Builder.build produces the component.
 */
package app.di2

import app.placeinfo.PlaceShortInfoPresenter
import app.places.map2.PlacesMapDelegate
import app.presenter2.NetworkPlacesMapPresenter
import com.redmadrobot.plazius.ui.activity.places.network_map.NetworkPlacesMapActivity
import di.PlacesMapPresenter

interface PlacesComponent {

    fun inject(presenter: NetworkPlacesMapPresenter)
    fun inject(presenter: PlacesMapPresenter)
    fun inject(activity: NetworkPlacesMapActivity)
    fun inject(presenter: PlaceShortInfoPresenter)
    fun inject(handler: PlacesMapDelegate)

    interface Builder {
        fun build(): PlacesComponent
    }
}
