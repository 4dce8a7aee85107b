/*
 * Starts manual location selection. On first attach it routes straight to country selection,
 * passing along the UserLocationData it was built with. On destroy it releases the user-location
 * component.
 */
package ru.evnovel.guestapp.presentation.presenter.city_select

import app.di.AppComponentProvider
import mvp.BasePresenter
import ru.evnovel.guestapp.presentation.router.user_location.UserLocationRouter
import ru.evnovel.guestapp.presentation.view.city_select.ChooseUserLocationView
import ru.evnovel.guestapp.usecase.city_select.UserLocationData
import ru.evnovel.guestapp.usecase.city_select.UserLocationNavigationAction

class ChooseUserLocationPresenter(
    private val userLocationData: UserLocationData,
    private val router: UserLocationRouter
) : BasePresenter<ChooseUserLocationView>() {

    override fun onDestroy() {
        super.onDestroy()
        // Released on every destroy, whether the user picked a location or left, matching the
        // release the auto-detect presenter does on success.
        AppComponentProvider.get().releaseUserLocationComponent()
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        router.navigate(UserLocationNavigationAction.SwitchToCountrySelection(userLocationData))
    }

}
