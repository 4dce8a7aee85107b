/*
 * Moxy view-state provider for PhotoPresenter: it returns a new PhotoView$$State each time
 * getViewState is called.
 */
package ru.evnovel.guestapp.presentation.presenter.places.gallery

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState
import ru.evnovel.guestapp.presentation.view.places.gallery.`PhotoView$$State`

class `PhotoPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> =
        `PhotoView$$State`()
}
