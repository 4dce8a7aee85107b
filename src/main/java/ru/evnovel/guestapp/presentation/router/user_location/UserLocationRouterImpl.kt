/*
 * Routes the location-choosing flow. Country selection replaces the whole stack as a new root,
 * city selection is pushed on top of the current screen, and GoBack pops the current screen
 * through Cicerone's exit. Start and deep-link actions are passed unchanged to the injected
 * StartRouter and DeepLinkRouter, so a caller that emits all three action kinds needs only this
 * one router.
 */
package ru.evnovel.guestapp.presentation.router.user_location

import ru.evnovel.guestapp.presentation.router.deep_link.DeepLinkRouter
import ru.evnovel.guestapp.presentation.router.screens.ChooseUseLocationScreen
import ru.evnovel.guestapp.presentation.router.start.StartRouter
import ru.evnovel.guestapp.usecase.city_select.UserLocationNavigationAction
import ru.evnovel.guestapp.usecase.user.deep_link.NavigationAction
import ru.evnovel.guestapp.usecase.user.start.StartNavigationAction
import ru.terrakok.cicerone.Router

internal class UserLocationRouterImpl(
    private val router: Router,
    private val startRouter: StartRouter,
    private val deepLinkRouter: DeepLinkRouter
) : UserLocationRouter {

    private fun navigateToCitySelection(selection: UserLocationNavigationAction.SwitchToCitySelection) {
        // The screen is pushed rather than made root, so GoBack's exit returns to whichever screen
        // was under it.
        router.navigateTo(ChooseUseLocationScreen.getCitySelectionScreen(selection.citySelectionData))
    }

    private fun navigateToCountrySelection(selection: UserLocationNavigationAction.SwitchToCountrySelection) {
        // newRootScreen drops every earlier screen, so country selection always begins a fresh
        // stack.
        router.newRootScreen(ChooseUseLocationScreen.getCountrySelectionScreen(selection.userLocationData))
    }

    override fun navigate(action: UserLocationNavigationAction) {
        when (action) {
            is UserLocationNavigationAction.SwitchToCitySelection -> navigateToCitySelection(
                action
            )
            is UserLocationNavigationAction.SwitchToCountrySelection -> navigateToCountrySelection(
                action
            )
            is UserLocationNavigationAction.GoBack -> router.exit()
        }
    }

    override fun navigate(action: StartNavigationAction) {
        startRouter.navigate(action)
    }

    override fun navigate(action: NavigationAction) = deepLinkRouter.navigate(action)
}
