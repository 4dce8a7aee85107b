/*
 * Declares a Dagger subcomponent with no modules of its own, so the gallery and single-photo
 * presenters it injects get only the bindings of the parent.
 */
package ru.evnovel.guestapp.di.component.app.device.user.gallery

import dagger.Subcomponent
import ru.evnovel.guestapp.presentation.presenter.places.gallery.GalleryPresenter
import ru.evnovel.guestapp.presentation.presenter.places.gallery.PhotoPresenter

/**
 * The photo gallery of a place: built from the UserComponent.
 */
@Subcomponent
interface GalleryComponent {

    @Subcomponent.Builder
    interface Builder {

        fun build(): GalleryComponent
    }

    fun inject(presenter: GalleryPresenter)

    fun inject(presenter: PhotoPresenter)
}
