/*
 * Gives Moxy the view state for FavoritesPresenter, a new FavoritesView$$State instance.
 */
package ru.evnovel.guestapp.ui.features.favorites

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `FavoritesPresenter$$ViewStateProvider`: ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `FavoritesView$$State`()
}
