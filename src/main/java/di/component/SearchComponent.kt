/*
 * Injects the search places activity as well as two search presenters. Its builder accepts a
 * SearchModule before build() returns the component.
 */
package di.component

import app.dashboard.PlaceSearchPresenter
import app.di4.SearchModule
import app.search2.SearchPlacesPresenter
import com.redmadrobot.evnovel.ui.activity.places.search.SearchPlacesActivity

interface SearchComponent {

    fun inject(activity: SearchPlacesActivity)

    fun inject(presenter: SearchPlacesPresenter)

    fun inject(presenter: PlaceSearchPresenter)

    interface Builder {

        fun searchModule(module: SearchModule): Builder

        fun build(): SearchComponent
    }
}
