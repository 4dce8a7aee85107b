/*
 * Each getViewState call returns a new PlaceView$$State, so presenters do not share one command
 * queue.
 */
package ru.evnovel.guestapp.ui.features.place

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `PlacePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `PlaceView$$State`()
}
