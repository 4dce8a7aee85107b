/*
 * Declares a Dagger subcomponent with no modules of its own that fills the injected members of the
 * search, favourites, map places list and tag groups presenters from the parent's bindings.
 */
package ru.evnovel.guestapp.di.component.app.device.user.map

import dagger.Subcomponent
import ru.evnovel.guestapp.presentation.presenter.map.PlacesListMapPresenter
import ru.evnovel.guestapp.presentation.presenter.search.SearchPresenter
import ru.evnovel.guestapp.presentation.presenter.search.TagGroupsPresenter
import ru.evnovel.guestapp.ui.features.favorites.FavoritesPresenter

/**
 * Search, favourites, place lists on a map and tag groups: built from the UserComponent.
 */
@Subcomponent
interface MapComponent {

    @Subcomponent.Builder
    interface Builder {

        fun build(): MapComponent
    }

    /**
     * Kotlin picks each inject overload by the static type of its argument.
     */
    fun inject(searchPresenter: SearchPresenter)

    fun inject(presenter: FavoritesPresenter)

    fun inject(placesListMapPresenter: PlacesListMapPresenter)

    fun inject(tagGroupsPresenter: TagGroupsPresenter)
}
