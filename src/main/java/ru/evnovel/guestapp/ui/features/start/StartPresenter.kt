/*
 * Chooses the app's first screen at startup and records launch facts for analytics. The init block
 * sends analytics data, enables location tracking and records the app version code, then picks one
 * startup branch. Asynchronous steps run inside safeSubscribe on completableIoToMain, and most
 * branches end in performStartNavigation. That method asks deepLinkUseCase for actions, and
 * handleDeepLinkAction sends each one to the router or to the view's error-with-retry state.
 * onRetryClicked re-enters this chain at a point chosen by the build flag, and onDestroy releases
 * the start DI component.
 */
package ru.evnovel.guestapp.ui.features.start

import milalia.usecase.PreFetchUseCase
import app.analytics.AnalyticsTracker
import app.di.AppComponentProvider
import app.location.LocationUseCase
import app.resources2.ResourceManager
import app.rx2.completableIoToMain
import app.rx2.subscribeObservableLogged
import app.styleable.BuildConfig
import account.FeatureFlags
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.evnovel.model.app.ExternalAction
import com.redmadrobot.evnovel.model.storage.PersistentStorage
import location2.PermissionProvider
import mvp.BasePresenter
import logging.Logger
import ru.evnovel.guestapp.di.scope.device.user.order.StartScope
import ru.evnovel.guestapp.presentation.router.start.StartRouter
import ru.evnovel.guestapp.usecase.user.deep_link.DeepLinkAction
import ru.evnovel.guestapp.usecase.user.deep_link.DeepLinkUseCase
import ru.evnovel.guestapp.usecase.user.deep_link.ErrorWithRetryAction
import ru.evnovel.guestapp.usecase.user.deep_link.NavigationAction
import ru.evnovel.guestapp.usecase.user.start.StartUseCase

@StartScope
class StartPresenter(
    private val router: StartRouter,
    private var externalAction: ExternalAction?,
    private val deepLinkUseCase: DeepLinkUseCase,
    private val preFetchUseCase: PreFetchUseCase,
    private val locationUseCase: LocationUseCase,
    private val startUseCase: StartUseCase,
    private val resourceManager: ResourceManager,
    private val permissionsManager: PermissionProvider,
    private val persistentStorage: PersistentStorage,
    private val analytics: AnalyticsTracker,
    private val appConfigManager: FeatureFlags,
) : BasePresenter<StartView>() {
    companion object {
        const val TAG = "StartPresenter"
    }

    /**
     * determineFirstAppLaunch writes the new version code, so its result is captured before the
     * when runs. Branches are checked top to bottom and only the first match runs. For example, a
     * deprecated app shows the deprecated screen even on a first launch and goes no further.
     */
    init {
        setAnalyticsUserId()
        sendUserPermissionsEvent()
        locationUseCase.setTrackingEnabled()

        val firstAppLaunch = determineFirstAppLaunch()

        when {

            appConfigManager.isAppDeprecated() -> showAppDeprecatedScreen()

            // On a first launch or update, non-X builds run the migration, while X builds fall
            // through to the cache-cleared check.
            firstAppLaunch && !BuildConfig.X_BUILD -> clearMapIconCacheOnUpdate()

            BuildConfig.X_BUILD && !persistentStorage.storage().isOldEvnovelCacheCleared() -> clearOldEvnovelData()

            BuildConfig.X_BUILD -> loadAgreements()

            else -> performStartNavigation()
        }
    }

    /**
     * Success and failure both continue to performStartNavigation, so a failed migration never
     * blocks startup.
     */
    private fun clearMapIconCacheOnUpdate() {
        safeSubscribe {
            startUseCase.tryToMigrateFromEvnovel()
                .completableIoToMain()
                .subscribe(
                { performStartNavigation() },
                { performStartNavigation() }
            )
        }
    }

    /**
     * The cleared flag is stored only on success, so a failed migration is attempted again on the
     * next launch. Either way, the next step is loadAgreements.
     */
    private fun clearOldEvnovelData() {
        safeSubscribe {
            startUseCase.tryToMigrateFromEvnovel()
                .completableIoToMain()
                .subscribe(
                {
                    persistentStorage.storage().setOldEvnovelCacheCleared()
                    loadAgreements()
                },
                { loadAgreements() }
            )
        }
    }

    /**
     * The comparison is read before 592 is stored, so the result reflects the value saved by the
     * previous launch.
     */
    private fun determineFirstAppLaunch(): Boolean {
        return isFirstLaunchOrUpdate().also {
            // 592 is the current app version code
            persistentStorage.storage().setCurrentAppVersionCode(592)
        }
    }

    private fun isFirstLaunchOrUpdate(): Boolean {
        // Worked cases: a stored null gives true, a stored 591 gives 592 > 591, which is true, and
        // a stored 592 gives false.
        return when (val storedAppVersionCode = persistentStorage.storage().getStoredAppVersionCode()) {
            null -> true
            else -> 592 > storedAppVersionCode.toInt()
        }
    }

    /**
     * This is the only step here that shows a fixed error message on failure. That error state
     * leads to onRetryClicked, which calls this method again on X builds.
     */
    private fun loadAgreements() {
        safeSubscribe {
            startUseCase.loadInformationUrls()
                .completableIoToMain()
                .subscribe(
                { performStartNavigation() },
                {
                    Logger.tag(TAG).error(it)
                    viewState.showErrorWithRetry("Не удалось получить данные")
                }
            )
        }
    }

    private fun performDeepLink() {
        safeSubscribe {
            deepLinkUseCase.performStartNavigation(BuildConfig.X_BUILD, externalAction).subscribeObservableLogged { action ->
                handleDeepLinkAction(action)
            }
        }
    }

    /**
     * Prefetch is requested only on non-X builds, before deep link resolution starts.
     */
    private fun performStartNavigation() {
        if (!BuildConfig.X_BUILD) {
            preFetchUseCase.prefetch()
        }
        performDeepLink()
    }

    private fun retryStartNavigation() {
        // Without an action, retry runs the start navigation again.
        val retryAction = externalAction ?: return performDeepLink()
        // The retry emissions go through the same handler as the first navigation attempt.
        safeSubscribe {
            deepLinkUseCase.retryStartNavigation(retryAction).subscribeObservableLogged { action ->
                handleDeepLinkAction(action)
            }
        }

    }

    private fun sendUserPermissionsEvent() {
        analytics.logEvent(Events.notificationSettings(permissionsManager.areNotificationsEnabled(), permissionsManager.isLocationAvailable()))
    }

    private fun setAnalyticsUserId() {
        startUseCase.getUserId()?.let { analytics.setUserId2(it) }
    }

    private fun showAppDeprecatedScreen() {
        navigate(NavigationAction.SwitchToAppDeprecatedScreenAction)
    }

    internal override fun checkProcessRestored() {
        // Resets restoredProcess to false without inspecting it.
        restoredProcess = false
    }

    fun navigate(action: NavigationAction) {
        router.navigate(action)
    }

    /**
     * Any DeepLinkAction that matches neither of these types is ignored by this when.
     */
    private fun handleDeepLinkAction(action: DeepLinkAction) {
        when (action) {
            is ErrorWithRetryAction -> viewState.showErrorWithRetry(action.error)
            is NavigationAction -> navigate(action)
        }
    }

    fun onChangeLaunchState(processRestored: Boolean) {
        if (processRestored) {
            analytics.logAppLaunch(Events.AppLaunchType.RESTART)
        } else {
            analytics.logAppLaunch(Events.AppLaunchType.START)
        }
    }

    /**
     * After the base cleanup, location handling is shut down and the start scope component is
     * released.
     */
    override fun onDestroy() {
        super.onDestroy()
        locationUseCase.onDestroy()
        AppComponentProvider.get().releaseStartComponent()
    }

    /**
     * showContent clears the error state before retrying. X builds restart from loadAgreements,
     * which navigates again on success, while other builds retry only the navigation.
     */
    fun onRetryClicked() {
        viewState.showContent()
        if (BuildConfig.X_BUILD) {
            loadAgreements()
        } else {
            retryStartNavigation()
        }
    }
}
