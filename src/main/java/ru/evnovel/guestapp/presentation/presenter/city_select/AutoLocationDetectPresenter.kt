/*
 * Detects the user's city automatically and falls back to manual choice. checkLocationState reads
 * the location state from ChooseUserLocationUseCase and either runs nearest-city detection on an
 * IO thread or asks the view to show a permission or device-settings dialog. Dialog answers,
 * settings returns, retries and API resolution all lead back into checkLocationState, so the state
 * is read again each time. A found city navigates through StartRouter with the external action. A
 * failure opens manual city selection with that same action.
 */
package ru.evnovel.guestapp.presentation.presenter.city_select

import account.UserSession
import app.di.AppComponentProvider
import app.rx2.exhaustive
import app.rx2.singleIoToMain
import com.redmadrobot.plazius.model.ui_data.map.MapSettingsMode
import javax.inject.Inject
import mvp.BasePresenter
import ru.evnovel.guestapp.dto.LocationState
import ru.evnovel.guestapp.presentation.router.start.StartRouter
import ru.evnovel.guestapp.presentation.view.city_select.AutoLocationDetectView
import ru.evnovel.guestapp.ui.dialog.location.LocationPermissionsDialog
import ru.evnovel.guestapp.usecase.city_select.ChooseUserLocationUseCase
import ru.evnovel.guestapp.usecase.city_select.CityDetectAction
import ru.evnovel.guestapp.usecase.city_select.UserLocationData
import ru.evnovel.guestapp.usecase.user.start.StartNavigationAction

class AutoLocationDetectPresenter(
    private val userLocationData: UserLocationData
) : BasePresenter<AutoLocationDetectView>() {

    @Inject
    internal lateinit var authHolder: UserSession

    @Inject
    internal lateinit var startRouter: StartRouter

    @Inject
    internal lateinit var chooseUserLocationUseCase: ChooseUserLocationUseCase

    override fun onFirstViewAttach() {
        viewState.showLoadingState()
        checkLocationState()
    }

    fun onChooseCityClicked() {
        viewState.switchToChooseLocationScreen(userLocationData.externalAction)
    }

    fun onTryAgainClicked() {
        checkLocationState()
    }

    /**
     * Records the never-ask-again choice through the use case, then falls back to manual city
     * choice.
     */
    fun onLocationPermissionNotAllowed() {
        chooseUserLocationUseCase.setNeverAskAgainLocationPermission()
        onCityDetectionFailed()
    }

    fun onLocationPermissionGranted() = checkLocationState()

    /**
     * CONTINUE_PERMISSION repeats the system permission request. APP_SETTINGS opens this app's
     * settings page, and the state is checked again once onReturnedFromSettings is called.
     */
    fun onLocationDialogConfirmClicked(dialogMode: LocationPermissionsDialog.DialogMode) {
        when (dialogMode) {
            LocationPermissionsDialog.DialogMode.CONTINUE_PERMISSION -> viewState.requestLocationPermission()
            LocationPermissionsDialog.DialogMode.APP_SETTINGS -> viewState.showSettingsScreen(MapSettingsMode.App)
        }
    }

    fun onLocationDialogCancelClicked() = onCityDetectionFailed()

    fun onLocationSettingsDialogConfirmClicked() {
        viewState.showSettingsScreen(MapSettingsMode.Device)
    }

    fun onLocationSettingsDialogCancelClicked() = onCityDetectionFailed()

    fun onReturnedFromSettings() {
        checkLocationState()
    }

    /**
     * Missing permission and disabled device location both lead to the same dialog, which receives
     * the state itself.
     */
    private fun checkLocationState() = when (val state = chooseUserLocationUseCase.userLocationState) {
        is LocationState.LocationEnabled -> detectNearestCity()
        is LocationState.PermissionsNotGranted, is LocationState.DeviceLocationDisabled -> viewState.showLocationDialog(state)
    }.exhaustive

    /**
     * Loading is shown on every subscribe, so retry paths that never pass through
     * onFirstViewAttach still show it. A stream error goes to onCityDetectError and is treated
     * like a failed detection.
     */
    private fun detectNearestCity() = safeSubscribe {
        chooseUserLocationUseCase.detectNearestCity().singleIoToMain()
            .doOnSubscribe { viewState.showLoadingState() }
            .subscribe(::onCityDetectAction, ::onCityDetectError)
    }

    /**
     * A timeout keeps the user here in the error state instead of falling back. An API exception
     * is handed to the view to resolve, and its outcome returns through
     * onSuccessfulReturnedFromApiResolution or onDismissReturnedFromApiResolution.
     */
    private fun onCityDetectAction(action: CityDetectAction) = when (action) {
        is CityDetectAction.CityFound -> onCityDetected()

        is CityDetectAction.CityNotFound,
        is CityDetectAction.ErrorFetchingNearestCity,
        is CityDetectAction.ErrorFetchingLocation -> onCityDetectionFailed()

        is CityDetectAction.ErrorFetchLocationTimeout -> viewState.showErrorState()

        is CityDetectAction.ErrorFetchLocationApi -> {
            viewState.resolveApiException(action.apiException)
        }
    }.exhaustive

    private fun onCityDetectError(e: Throwable) = onCityDetectionFailed()

    private fun onCityDetected() {
        startRouter.navigate(StartNavigationAction.SwitchToPerformAction(userLocationData.externalAction))
        // Released only on success. The failure path keeps the component for the choose-location
        // screen, whose presenter releases it in onDestroy.
        AppComponentProvider.get().releaseUserLocationComponent()
    }

    private fun onCityDetectionFailed() {
        viewState.switchToChooseLocationScreen(userLocationData.externalAction)
    }

    fun onDismissReturnedFromApiResolution() = viewState.showErrorState()

    fun onSuccessfulReturnedFromApiResolution() = checkLocationState()
}
