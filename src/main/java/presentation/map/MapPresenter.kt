/*
 * Runs the map screen's location-permission flow. Handlers read the permission type from
 * permissionsManager, then tell the view to hide coaches, request permission, open settings, show
 * a location dialog or show a coach, logging analytics events as they go. Dialog outcomes arrive
 * through coachUseCase streams keyed by tag strings and subscribed via safeSubscribe, while
 * dialogShowed carries state between denial callbacks.
 */
package presentation.map

import app.analytics.AnalyticsTracker
import app.di.AppComponentProvider
import app.location2.LocationDialog
import app.map.MapView2
import app.rx2.singleIoToMain
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.evnovel.model.app.LocationPermissionType
import com.redmadrobot.plazius.model.ui_data.coach.MapCoachType
import com.redmadrobot.plazius.model.ui_data.coach.toMapCoachType
import com.redmadrobot.plazius.model.ui_data.map.MapSettingsMode
import coach.CoachUseCase
import javax.inject.Inject
import location2.PermissionProvider
import mvp.BasePresenter
import timber.log.Timber

class MapPresenter : BasePresenter<MapView2>() {

	companion object {
		private const val TAG = "MapPresenter"
		/**
		 * Stream keys for coachUseCase; getCoachTagForDialogMode maps CONTINUE to this key and
		 * every other mode to the settings key.
		 */
		private const val COACH_GEO_ACCEPTED = "MapAppGeoCoach"
		private const val COACH_GEO_SETTINGS_ACCEPTED = "MapSettingsGeoCoach"
	}

	@Inject
	internal lateinit var permissionsManager: PermissionProvider

	@Inject
	  lateinit var coachUseCase: CoachUseCase

	@Inject
	internal lateinit var analytics: AnalyticsTracker

	// Only the first denial result shows the coach without further checks
	private var dialogShowed = true

	init {
		// Fills the lateinit fields that every handler below reads.
		AppComponentProvider.get().getDeviceComponent().inject(this)
	}

	fun trackClusterClick() {
		analytics.logEvent2(Events.PLACES_MAP_CLUSTER)
	}

	fun onAllowLocationClicked() {
		analytics.logEvent2(Events.PLACES_MAP_LOCATION_CLICK_TO_ALLOW)
		val permission = permissionsManager.getLocationPermissionType()
		// With permission type ALL there is nothing to ask, so the coach is hidden; any other type
		// asks the view to request it.
		when (permission) {
			LocationPermissionType.ALL -> viewState.hideCoaches()
			else -> viewState.requestLocationPermission()
		}
	}

	fun onDeviceSettingsClicked() {
		when (permissionsManager.getLocationPermissionType()) {
			LocationPermissionType.ALL -> viewState.hideCoaches()
			else -> viewState.showSettingsScreen(MapSettingsMode.Device)
		}
	}

	fun onLocationDialogDeclined(dialogMode: LocationDialog.Mode) {
		// Subscribes to the dismissal stream for the mode's tag, then shows the app-location coach
		// with its place.
		val tag = getCoachTagForDialogMode(dialogMode)
		observeDialogDismiss(tag)
		viewState.showCoach(true, MapCoachType.APP_LOCATION)
	}

	fun onLocationDialogAccepted(dialogMode: LocationDialog.Mode) {
		// Only CONTINUE and SETTINGS trigger a view action; the dismissal subscription below runs
		// for every mode.
		when (dialogMode) {
			LocationDialog.Mode.CONTINUE -> {
				viewState.requestLocationPermission()
			}
			LocationDialog.Mode.SETTINGS -> {
				viewState.showSettingsScreen(MapSettingsMode.App)
			}
			else -> { }
		}
		val tag = getCoachTagForDialogMode(dialogMode)
		observeDialogDismiss(tag)
	}

	fun onLocationSettingsResult(granted: Boolean) {
		if (granted) {
			viewState.hideCoaches()
		} else {
			// When no coach matches the permission, this fallback tells the view the map is loaded
			// instead of hiding coaches.
			showFirstAppropriateCoach(false) { viewState.onMapLoaded() }
		}
	}

	fun onAppLocationPermissionDenied(showSettings: Boolean) {
		analytics.logEvent2(Events.PERMISSION_LOCATION_NOT_ALLOW)

		val showAppLocation = { viewState.showCoach(true, MapCoachType.APP_LOCATION) }
		// Each call adds a new subscription. Trace: on the first call, showSettings true shows the
		// coach and clears dialogShowed. Later, a false result hides coaches and shows the
		// SETTINGS dialog, and a true result shows the coach plus the app settings screen. With
		// showSettings false, only the coach is shown.
		observeDialogResult(COACH_GEO_SETTINGS_ACCEPTED) {
			when {
				showSettings && dialogShowed -> {
					showAppLocation()
					dialogShowed = false
				}
				showSettings && !it -> {
					viewState.hideCoaches()
					viewState.showLocationDialog(LocationDialog.Mode.SETTINGS)
				}
				else -> {
					showAppLocation()
					if(showSettings) {
						viewState.showSettingsScreen(MapSettingsMode.App)
					}
				}
			}
		}
	}

	fun onAppLocationPermissionGranted() {
		analytics.logEvent2(Events.PERMISSION_LOCATION_ALLOW)
		when (permissionsManager.getLocationPermissionType()) {
			// Full permission enables location on the map; a partial type shows a matching coach
			// with its place.
			LocationPermissionType.ALL -> viewState.onLocationEnabled()
			else -> showFirstAppropriateCoach(true)
		}
	}

	/** The map shown again: the coach is chosen anew, as the permission may have changed meanwhile. */
	fun onHiddenChanged(hidden: Boolean) {
		if (!hidden) {
			showFirstAppropriateCoach(false, true)
		}
	}

	fun onReturnedFromSettings() {
		showFirstAppropriateCoach(false, true)
	}

	private fun getCoachTagForDialogMode(dialogMode: LocationDialog.Mode)
			: String = (if (dialogMode == LocationDialog.Mode.CONTINUE) COACH_GEO_ACCEPTED else COACH_GEO_SETTINGS_ACCEPTED)

	private fun observeDialogResult(key: String, callback: (Boolean) -> Unit) {
		// Results are moved to the main thread before the callback; errors are only logged under
		// TAG.
		safeSubscribe {
			coachUseCase.dialogResult(key)
				.singleIoToMain()
				.subscribe(
				{ callback(it) },
				Timber.tag(TAG)::e) }
	}

	private fun observeDialogDismiss(key: String) {
		safeSubscribe {
			coachUseCase.dismissed(key)
				.subscribe(
				{ Timber.tag(TAG).i("app location dialog dismissed") },
				Timber.tag(TAG)::e) }
	}

	// Shows the coach matching the current permission, otherwise runs the fallback
	private fun showFirstAppropriateCoach(showPlace: Boolean, hidePlace: Boolean = false, fallback: () -> Unit
		= { viewState.hideCoaches(hidePlace) }) {
		// Example: onReturnedFromSettings passes showPlace false and hidePlace true. A type with a
		// coach calls showCoach(false, type), while a null mapping runs the fallback, by default
		// hideCoaches(true).
		val permission = permissionsManager.getLocationPermissionType()
		permission.toMapCoachType()
			?.let { viewState.showCoach(showPlace, it) }
			?: fallback.invoke()
	}
}
