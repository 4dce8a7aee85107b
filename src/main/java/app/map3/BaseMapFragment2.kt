/*
 * Hosts a map view built by a subclass and drives it and an MvpDelegate through the fragment
 * lifecycle. onViewCreated creates the map view and waits for the map through MapReadyListener.
 * When the map arrives, UI settings are applied, isMapReady is set and onMapReady attaches the
 * delegate; later onStart and onResume reattach only once isMapReady holds. onStop and
 * onSaveInstanceState detach, and savingState lets onDestroy tell a state save from a real
 * removal. Location dialog answers, permission results and returns from settings are passed to
 * localMapPresenter.
 */
package app.map3

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.arellomobile.mvp.MvpDelegate
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.UiSettings
import com.redmadrobot.plazius.model.ui_data.coach.MapCoachType
import com.redmadrobot.plazius.model.ui_data.map.MapSettingsMode
import com.redmadrobot.evnovel.ui.activity.SnackHost
import app.location2.LocationDialog
import map.icons.MapReadyListener
import app.map.MapView2
import presentation.map.MapPresenter
import app.rx2.ShareUtils
import app.rx2.hostActivity
import app.rx2.showDialogFragment

abstract class BaseMapFragment2 : Fragment(), SnackHost, MapView2, LocationDialog.LocationDialogListener {

    /**
     * Must be assigned before any callback that forwards to it runs, since reading a lateinit
     * property early throws.
     */
    lateinit var localMapPresenter: MapPresenter

    /**
     * Created on first use, normally in onCreate, and then shared by every lifecycle callback
     * below.
     */
    private val mvpDelegateHolder = lazy { MvpDelegate(this) }
    protected val mvpDelegate get() = mvpDelegateHolder.value

    /**
     * Null until the map-ready callback runs, so the permission handlers use safe calls and still
     * notify the presenter without a map.
     */
    protected var map: GoogleMap? = null

    protected lateinit var mapView: MapView
    private var mapInitializer: MapReadyListener? = null

    /**
     * Set by onSaveInstanceState and cleared by onStart, onResume and onDestroy; onDestroy reads
     * it to keep the presenters after a state save.
     */
    private var savingState = false
    /**
     * Restored from the saved bundle in initViews, so after recreation onStart and onResume may
     * attach the delegate before the new map callback arrives.
     */
    private var isMapReady = false

    abstract fun createMapView(): MapView

    /**
     * The base version attaches the delegate; an override that skips super leaves it detached
     * until the next onStart or onResume with isMapReady set.
     */
    protected open fun onMapReady(savedInstanceState: Bundle?) {
        mvpDelegate.onAttach()
    }

    protected open fun configureUiSettings(uiSettings: UiSettings) {
        uiSettings.isMapToolbarEnabled = false
        uiSettings.isMyLocationButtonEnabled = false
    }

    override fun showCoach(show: Boolean, geoCoachType: MapCoachType) {
    }

    override fun hideCoaches(hidden: Boolean) {
    }

    override fun onLocationEnabled() {
    }

    override fun onAccepted(dialogMode: LocationDialog.Mode, requestCode: Int) {
        localMapPresenter.onLocationDialogAccepted(dialogMode)
    }

    override fun onDeclined(dialogMode: LocationDialog.Mode, requestCode: Int) {
        localMapPresenter.onLocationDialogDeclined(dialogMode)
    }

    override fun getMainView(): View? {
        return view
    }

    override fun showSettingsScreen(mode: MapSettingsMode) {
        when (mode) {
            // Both settings screens use one request code, so onActivityResult handles a return
            // from either the same way.
            MapSettingsMode.App -> ShareUtils.openAppSettings(this, REQUEST_APPLICATION_SETTINGS)
            MapSettingsMode.Device -> ShareUtils.openDeviceSettings(this, REQUEST_APPLICATION_SETTINGS)
            else -> {
            }
        }
    }

    override fun showLocationDialog(mode: LocationDialog.Mode) {
        showDialogFragment(LocationDialog.newInstance(mode, 0), "LocationDialog")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_APPLICATION_SETTINGS) {
            localMapPresenter.onReturnedFromSettings()
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mvpDelegate.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // A finishing activity always releases the presenters, whatever savingState holds.
        if (hostActivity(this).isFinishing) {
            mvpDelegate.onDestroy()
        } else {
            if (savingState) {
                savingState = false
            } else {
                // Release the presenters only when this fragment or one of its parents is being removed
                var isAnyParentRemoving = false
                var parent = parentFragment
                // Stops at the first removing ancestor or at the top of the fragment tree.
                while (!isAnyParentRemoving && parent != null) {
                    isAnyParentRemoving = parent.isRemoving
                    parent = parent.parentFragment
                }
                if (isRemoving || isAnyParentRemoving) {
                    mvpDelegate.onDestroy()
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The delegate is detached before the view is torn down, and the map view is destroyed
        // here because initViews creates a new one in each onViewCreated.
        mvpDelegate.onDetach()
        mvpDelegate.onDestroyView()
        mapView.onDestroy()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        localMapPresenter.onHiddenChanged(hidden)
    }

    private fun saveMapState(bundle: Bundle?) {
        bundle?.putBoolean(Keys.KEY_MAP_READY, isMapReady)
        try {
            // mapView writes into a copy of outState that is nested under KEY_MAP_DATA and later
            // handed to mapView.onCreate; a NullPointerException drops only this map data and
            // keeps KEY_MAP_READY.
            val mapState = Bundle(bundle)
            mapView.onSaveInstanceState(mapState)
            bundle?.putBundle(Keys.KEY_MAP_DATA, mapState)
        } catch (e: NullPointerException) {
            //ignored exception
        }
    }

    private fun initViews(savedInstanceState: Bundle?) {
        // A missing bundle or key gives false, so a fresh fragment waits for the map before
        // attaching.
        isMapReady = savedInstanceState?.getBoolean(Keys.KEY_MAP_READY) ?: false
        mapView = createMapView()
        mapView.onCreate(savedInstanceState?.getBundle(Keys.KEY_MAP_DATA))
        view?.let {
            // The callback captures the savedInstanceState from view creation and passes it on to
            // onMapReady.
            mapInitializer = MapReadyListener(mapView, it) { googleMap ->
                this.map = googleMap
                this.map?.let { configureUiSettings(it.uiSettings) }
                isMapReady = true
                onMapReady(savedInstanceState)
            }
        }
    }

    @SuppressLint("MissingPermission")
    fun onLocationPermissionGranted() {
        map?.isMyLocationEnabled = true
        localMapPresenter.onAppLocationPermissionGranted()
    }

    @SuppressLint("MissingPermission")
    fun onLocationPermissionNotAllowed() {
        map?.isMyLocationEnabled = false
        // true goes with the branch where no rationale should be shown and false with a plain
        // rejection, so the presenter can tell the two denials apart.
        localMapPresenter.onAppLocationPermissionDenied(true)
    }

    @SuppressLint("MissingPermission")
    fun onLocationPermissionRejected() {
        map?.isMyLocationEnabled = false
        localMapPresenter.onAppLocationPermissionDenied(false)
    }

    override fun onMapLoaded() {
    }

    override fun onPause() {
        // The map view pauses before super, mirroring onResume, which resumes it after super.
        mapView.onPause()
        super.onPause()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        handlePermissionResult(requestCode, grantResults)
    }

    override fun onResume() {
        super.onResume()
        savingState = false
        mapView.onResume()
        // Attaching only after the map is ready keeps presenters from reaching the view before a
        // map exists.
        if (isMapReady) {
            mvpDelegate.onAttach()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Marks the save so the onDestroy that may follow keeps the presenters for the recreated
        // fragment.
        savingState = true
        mvpDelegate.onSaveInstanceState(outState)
        mvpDelegate.onDetach()
        saveMapState(outState)
    }

    override fun onStart() {
        super.onStart()
        savingState = false
        if (isMapReady) {
            mvpDelegate.onAttach()
        }
    }

    override fun onStop() {
        super.onStop()
        mvpDelegate.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(savedInstanceState)
    }

    override fun requestLocationPermission() {
        requestPermissionsIfNeeded()
    }

    private object Keys {
        const val KEY_MAP_READY = "MapFragment.map_is_ready"
        const val KEY_MAP_DATA = "MapFragment.map_data"
    }
    companion object {
        private const val REQUEST_APPLICATION_SETTINGS = 101
    }
}
