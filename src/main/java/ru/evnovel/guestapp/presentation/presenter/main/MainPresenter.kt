/*
 * Wires the main screen's startup checks and user actions to view commands. Dependencies are
 * injected when the presenter is constructed. The first attach of a view starts three independent
 * loads: active visits, the nearest-city check and the profile avatar. The active-visits result
 * either reports an error or routes the user to payment, check-in or split-order screens. A
 * payment load can end in a check screen or in error handling. The city-dialog answers and the
 * settings-driven tab change all write the predicted city id through the same use case.
 */
package ru.evnovel.guestapp.presentation.presenter.main

import milalia.usecase.ActiveVisitsUseCase
import milalia.usecase.ErrorWithMessage
import milalia.usecase.ErrorWithRetry
import milalia.usecase.GenericError
import milalia.usecase.Idle
import milalia.usecase.NotAuthorized
import milalia.usecase.RunPayment
import milalia.usecase.SwitchToCheckInScreen
import milalia.usecase.SwitchToSplitOrderScreen
import milalia.usecase.VisitError
import milalia.usecase.VisitResult
import app.analytics.AnalyticsTracker
import app.either.Either
import app.checkout2.CheckParams
import talvovio.InputTalvoVioUseCase
import com.redmadrobot.evnovel.model.analytics.CrashReporter
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.evnovel.model.app.checkin.CheckInType
import com.redmadrobot.evnovel.model.app.city_selection.City
import com.redmadrobot.evnovel.model.app_logic.order.OrderType
import com.redmadrobot.evnovel.model.app_logic.order.Table
import com.redmadrobot.evnovel.model.storage.PersistentStorage
import app.di.AppComponentProvider
import app.rx2.exhaustive
import app.rx2.observableIoToMain
import app.rx2.singleIoToMain
import app.rx2.subscribeObservable
import app.rx2.subscribeSingle
import javax.inject.Inject
import logging.Logger
import mvp.BasePresenter
import app.checkout.OrderElementsLoader
import app.payment3.PaymentCodeProvider
import location2.PermissionProvider
import app.profile.viewmodel.ProfileState
import app.profile.viewmodel.ProfileViewModel
import app.resources2.ResourceManager
import ru.evnovel.guestapp.exception.XException
import ru.evnovel.guestapp.presentation.view.main.MainView
import ru.evnovel.guestapp.ui.model.MainTabIntentData
import ru.evnovel.guestapp.usecase.city_select.ChooseUserLocationUseCase
import ru.evnovel.guestapp.usecase.city_select.PredictedCityDetectAction
import ru.evnovel.guestapp.utils.getErrorMessage
import ru.evnovel.guestapp.utils.processError
import ru.platius.mobile.R

class MainPresenter : BasePresenter<MainView>() {

    @Inject
    internal lateinit var analytics: AnalyticsTracker

    @Inject
    internal lateinit var persistentStorage: PersistentStorage

    @Inject
    internal lateinit var permissionsManager: PermissionProvider

    @Inject
    internal lateinit var resourceManager: ResourceManager

    @Inject
    internal lateinit var crashReporter: CrashReporter

    @Inject
    internal lateinit var activeVisitsUseCase: ActiveVisitsUseCase

    @Inject
    internal lateinit var orderPaymentUseCase: OrderElementsLoader

    @Inject
    internal lateinit var generateRpkUseCase: PaymentCodeProvider

    @Inject
    internal lateinit var inputTalvoVioUseCase: InputTalvoVioUseCase

    @Inject
    internal lateinit var chooseUserLocationUseCase: ChooseUserLocationUseCase

    @Inject
    internal lateinit var profileInfoUseCase: ProfileViewModel

    init {
        // Injection runs in init, before any view attaches, so the lateinit fields are already set
        // when onFirstViewAttach reads them; reading one earlier would throw
        // UninitializedPropertyAccessException.
        AppComponentProvider.get().getOrderComponent().inject(this)
    }

    override fun onFirstViewAttach() {
        // These three loads do not depend on one another, so their order here does not decide
        // which result reaches the view first.
        checkMilaLia()
        checkNearestCity(::handlePredictedCityDetect)
        fetchUserInfo()
    }

    private fun checkMilaLia() {
        safeSubscribe {
            subscribeSingle(
                activeVisitsUseCase.loadActiveVisits().singleIoToMain(),
                ::handleCheckMilaLiaResult
            )
        }
    }

    private fun checkNearestCity(actionHandler: (PredictedCityDetectAction) -> Unit) {
        safeSubscribe {
            subscribeSingle(
                chooseUserLocationUseCase.checkSelectedCityLocation().singleIoToMain(),
                actionHandler
            )
        }
    }

    private fun cityWasChangedInSettings() {
        // Here null is stored as the predicted city id, whereas both dialog answers store the
        // predicted city's real id.
        chooseUserLocationUseCase.savePredictedCityId(null)
    }

    private fun fetchUserInfo() {
        safeSubscribe {
            subscribeObservable(profileInfoUseCase.observeProfileState().observableIoToMain()) {
                when (it) {
                    is ProfileState.Loaded -> viewState.showUserAvatar(it.userInfo.imageUrl)
                    is ProfileState.Error -> viewState.showUserAvatarStub()
                }.exhaustive
            }
        }

        // The profile stream is subscribed above before the refresh is asked for, so a state
        // emitted by this refresh can reach the avatar handler.
        profileInfoUseCase.refreshUserInfo()
    }

    private fun handleCheckMilaLiaResult(result: Either<VisitError, VisitResult>) {
        // Left carries the failure and Right the success outcome of loading active visits.
        when (result) {
            is Either.Left -> handleErrorCheckMilaLiaResult(result.value)
            is Either.Right -> handleSuccessCheckMilaLiaResult(result.value)
        }
    }

    private fun handleErrorCheckMilaLiaResult(error: VisitError) {
        // Only ErrorWithRetry gives the user a retry path, which leads back to onRetryClicked;
        // GenericError leaves the screen unchanged.
        when (error) {
            is ErrorWithRetry -> viewState.showErrorWithRetry(error.message)
            is ErrorWithMessage -> viewState.showError(error.message)
            is NotAuthorized -> viewState.switchToLoginScreen()
            is GenericError -> {
                /*do nothing*/
            }
        }
    }

    private fun handlePredictedCityDetect(action: PredictedCityDetectAction) {
        when (action) {
            is PredictedCityDetectAction.CityNotFound -> {
            }
            is PredictedCityDetectAction.CityFound -> {
                // Both cities are handed to the view because both answer handlers below take the
                // same current and predicted pair.
                viewState.showChangeCityDialog(action.currentCity, action.predictedCity)
            }
        }
    }

    private fun handleSuccessCheckMilaLiaResult(result: VisitResult) {
        // Only RunPayment makes a further request; the other outcomes go straight to the view or
        // are ignored.
        when (result) {
            is Idle -> { /*do nothing*/
            }
            is RunPayment -> runPayment(result.orderId)
            is SwitchToCheckInScreen -> viewState.switchToCheckInScreen(
                result.organizationInfo,
                result.tableNumber,
                result.milaLia
            )
            is SwitchToSplitOrderScreen -> viewState.switchToSplitOrderScreen(result.params)
        }
    }

    private fun processErrorOrderRetrieving(e: Throwable) {
        // A closed order is shown to the user. An invalid order state is only logged and reported
        // to the crash reporter, wrapped as an IllegalStateException. Any other exception passed
        // to this first handler produces no output.
        e.processError({
            if (it is XException.OrderException.OrderIsClosedException) {
                val message = it.getErrorMessage(resourceManager, crashReporter, TAG)
                viewState.showError(message)
            } else if (it is XException.OrderException.InvalidOrderStateException) {
                val message = it.getErrorMessage(resourceManager, crashReporter, TAG)
                Logger.tag(TAG).log(message)
                crashReporter.recordException(IllegalStateException(message))
            }
        }, {
            // This handler offers a retry with the no-connection text.
            viewState.showErrorWithRetry(resourceManager.getString(R.string.error_server_no_connection_text))
        }, {}) {
            Logger.tag(TAG).error(it)
        }
    }

    private fun runPayment(orderId: String) {
        safeSubscribe {
            // The same order id is wrapped as a Table twice: once to load the elements and once as
            // the check-in data for the check screen.
            orderPaymentUseCase.loadOrderElements(Table(orderId)).subscribe({
                viewState.switchToCheckScreen(
                    CheckParams(
                        isFromCheckIn = true,
                        shouldOpenMainAfter = true,
                        orderType = OrderType.REGULAR,
                        checkInType = CheckInType.TABLE,
                        organizationId = it.paymentData.organization.id,
                        checkInData = Table(orderId),
                        orderElements = it
                    )
                )
            }, {
                // The error is logged here and then logged again by the fallback branch of
                // processErrorOrderRetrieving.
                Logger.tag(TAG).error(it)
                processErrorOrderRetrieving(it)
            })
        }
    }

    fun handleIntentData(data: MainTabIntentData) {
        // Inside apply, menuTab, errorMessage and isForceChange are properties of data.
        data.apply {
            viewState.setCurrentTab(menuTab, menuTabBundle, isForceChange)
            errorMessage?.let { viewState.showError(errorMessage) }
            // A forced tab change also clears the predicted city id.
            if (isForceChange) cityWasChangedInSettings()
        }
    }

    fun logTabClick(tabId: Int) {
        // Only the search and campaigns tabs are logged; any other id is ignored. A search tap
        // also records whether location is available.
        when (tabId) {
            R.id.tab_search -> analytics.logEvent2(
                Events.searchTabTap(permissionsManager.isLocationAvailable())
            )
            R.id.tab_campaigns -> analytics.logEvent2(Events.CAMPAIGN_TAB_TAPPED)
        }
    }

    fun onBackPressed() {
        viewState.performBackButton()
    }

    /**
     * The predicted id is saved even when the user keeps the current city; the two answers differ
     * only in which city becomes selected.
     */
    fun onUseCurrentCitySelected(currentCity: City, predictedCity: City) {
        chooseUserLocationUseCase.apply {
            savePredictedCityId(predictedCity.id)
            saveSelectedCity(currentCity)
        }
    }

    fun onUsePredictedCitySelected(currentCity: City, predictedCity: City) {
        chooseUserLocationUseCase.apply {
            savePredictedCityId(predictedCity.id)
            saveSelectedCity(predictedCity)
        }
    }

    fun onRetryClicked() {
        // Only the active-visits check is repeated; the city and profile loads are not rerun.
        checkMilaLia()
    }

    companion object {
        /**
         * This tag labels log lines and is passed to getErrorMessage.
         */
        private const val TAG = "MainPresenter"
    }
}
