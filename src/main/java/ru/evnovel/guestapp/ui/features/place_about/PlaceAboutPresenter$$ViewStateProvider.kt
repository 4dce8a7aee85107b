/*
 * Supplies the view state Moxy uses to record and replay this presenter's view commands.
 */
package ru.evnovel.guestapp.ui.features.place_about

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

open class `PlaceAboutPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `PlaceAboutView$$State`()
}
