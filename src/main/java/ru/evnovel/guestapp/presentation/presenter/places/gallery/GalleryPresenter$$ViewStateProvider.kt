/*
 * Moxy view-state provider for GalleryPresenter: it returns a new GalleryView$$State each time
 * getViewState is called.
 */
package ru.evnovel.guestapp.presentation.presenter.places.gallery

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState
import ru.evnovel.guestapp.presentation.view.places.gallery.`GalleryView$$State`

class `GalleryPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> =
        `GalleryView$$State`()
}
