/*
 * Declares the screen calls used during automatic location detection: loading and error states, a
 * permission request, passing on an ApiException, map settings, a location dialog, and a move to
 * manual location choice that may carry an ExternalAction.
 */
package ru.evnovel.guestapp.presentation.view.city_select

import com.arellomobile.mvp.MvpView
import com.google.android.gms.common.api.ApiException
import com.redmadrobot.evnovel.model.app.ExternalAction
import com.redmadrobot.plazius.model.ui_data.map.MapSettingsMode

import ru.evnovel.guestapp.dto.LocationState

interface AutoLocationDetectView : MvpView {

    fun showLoadingState()

    fun showErrorState()

    fun requestLocationPermission()

    fun resolveApiException(apiException: ApiException)

    fun showSettingsScreen(mode: MapSettingsMode)

    fun switchToChooseLocationScreen(externalAction: ExternalAction?)

    fun showLocationDialog(locationState: LocationState)

}
