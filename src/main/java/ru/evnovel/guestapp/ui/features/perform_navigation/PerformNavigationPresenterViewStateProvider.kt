/*
 * Gives the MVP delegate a new PerformNavigationView$$State, which the presenter's viewState calls
 * go through.
 */
package ru.evnovel.guestapp.ui.features.perform_navigation

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `PerformNavigationPresenter$$ViewStateProvider` : ViewStateProvider() {

	override fun getViewState(): MvpViewState<out MvpView> {
		return `PerformNavigationView$$State`()
	}
}
