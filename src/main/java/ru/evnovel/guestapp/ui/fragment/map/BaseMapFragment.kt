/*
 * Hosts a Google Map inside a fragment and drives it from a presenter. Marker, camera and location
 * requests arrive through the view interface. The fragment turns them into map calls and sends map
 * events back to the presenter: camera idle, gesture moves, pause and resume. The MapView receives
 * each fragment lifecycle step by hand, and a paused flag keeps its pause and resume calls paired.
 * The presenter's view is attached through the MVP delegate only once the map is ready, and
 * detached on stop, on save or when the view is destroyed.
 */
package ru.evnovel.guestapp.ui.fragment.map

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import app.rx2.hostActivity
import app.rx2.openAppSettingsForFragment
import app.rx2.openLocationSettingsForFragment
import app.rx2.setVisibleIf
import app.rx2.showDialog
import com.arellomobile.mvp.MvpDelegate
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.redmadrobot.plazius.model.ui_data.map.MapSettingsMode
import com.redmadrobot.evnovel.ui.activity.SnackHost
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.OnNeverAskAgain
import permissions.dispatcher.OnPermissionDenied
import permissions.dispatcher.RuntimePermissions
import ru.platius.mobile.R
import ru.evnovel.guestapp.dto.LocationState
import ru.evnovel.guestapp.model.place.ShortPlace
import ru.evnovel.guestapp.presentation.presenter.map.BaseMapPresenter
import ru.evnovel.guestapp.presentation.view.map.BaseMapView
import ru.evnovel.guestapp.ui.dialog.location.LocationPermissionsDialog
import ru.evnovel.guestapp.ui.dialog.location.LocationSettingsDialog
import ru.evnovel.guestapp.ui.model.MarkerIconData
import ru.evnovel.guestapp.ui.model.MarkerState
import ru.evnovel.guestapp.utils.state
import ru.evnovel.guestapp.utils.placeId

@RuntimePermissions
abstract class BaseMapFragment<T : BaseMapPresenter<out BaseMapView>> : Fragment(), BaseMapView,
    SnackHost, LocationPermissionsDialog.DialogListener, LocationSettingsDialog.DialogListener {

    /**
     * The two alpha values mark the locate-me button as active or disabled. The KEY_ constants
     * name entries in the saved-state bundle.
     */
    companion object {
        private const val TAG = "BaseMapFragment"
        private const val ERROR_SHOW_DELAY = 1000L
        const val MAP_CONTROLS_ALPHA_ACTIVE = 0.8f
        const val MAP_CONTROLS_ALPHA_DISABLED = 0.4f
        /**
         * Its value is restored in initViews, and only while a map instance still exists.
         */
        private const val KEY_MAP_IS_READY = "BaseMapFragment.map_is_ready"
        /**
         * Holds a nested bundle that the MapView writes its own state into and reads back in
         * onCreate.
         */
        private const val KEY_MAP_DATA = "BaseMapFragment.map_data"
        private const val INIT_MIN_ZOOM = 17f
        private const val INIT_MAX_ZOOM = 5f
        /**
         * Both settings screens use this code, and onActivityResult routes it to the presenter.
         */
        private const val REQUEST_CODE_SETTINGS = 101
    }

    internal abstract var presenter: T

    protected val mvpDelegate by lazy { MvpDelegate(this) }

    protected var map: GoogleMap? = null

    private var selectedId: String? = null
    /**
     * Maps placeId to the marker currently on the map. showData builds a new map and swaps it in
     * whole, rather than editing this one in place.
     */
    @Volatile protected var currentMarkersMap: Map<String, Marker> = emptyMap()
    /**
     * Set to true in onMapReady. It gates showData, so marker data that arrives before the map
     * exists is dropped.
     */
    private var mapIsReady = false

    /**
     * Flag indicating whether we can track/save state of fragment inside its `onDestroy` method
     */
    private var mIsStateSaved = false

    /**
     * Whether the map view is currently paused
     */
    private var isMapPaused: Boolean = true

    private var isFirstLaunch = true

    abstract val layoutId: Int

    override fun setOnMarkerClickListener(listener: GoogleMap.OnMarkerClickListener) {
        map?.setOnMarkerClickListener(listener)
    }

    /**
     * Reconciles the markers on the map with the incoming list by placeId, reusing markers where
     * it can. For example, if markers a and b are shown and the list holds a (same state) and c,
     * then b is removed, a is kept and c is added. Markers in the SELECTED state are handled in a
     * separate pass at the end.
     */
    override fun showData(markerIconDataList: List<MarkerIconData>) {
        if (!mapIsReady) return
        map?.let { googleMap ->
            val newMarkersMap: MutableMap<String, Marker> = mutableMapOf()

            val markersMap: Map<String, MarkerIconData> =
                markerIconDataList.associateBy { it.placeId }

            val selectedPlaceId = selectedId

            // For each existing marker: drop it if its place is gone, and drop it if its state
            // changed with neither side SELECTED so the second loop rebinds it. Otherwise keep it
            // as is.
            currentMarkersMap.forEach { (k, v) ->
                if (markersMap[k] == null) {
                    v.remove()
                } else if (markersMap[k]?.state != v.state &&
                    markersMap[k]?.state != MarkerState.SELECTED &&
                    v.state != MarkerState.SELECTED
                ) {
                    currentMarkersMap[k]?.remove()
                } else {
                    newMarkersMap[k] = v
                }
            }

            // Adds markers for places that have no kept marker. Entries in the SELECTED state are
            // left to the selection pass below.
            markersMap.forEach { (k, v) ->
                if (newMarkersMap[k] == null && v.state != MarkerState.SELECTED) {
                    bind(v, googleMap, newMarkersMap)
                }
            }

            val restoredSelectedId = markerIconDataList.firstOrNull {
                it.state == MarkerState.SELECTED
            }

            if (restoredSelectedId != null) {
                // When the selection moves from a to c, both markers are removed and rebound from
                // the new data. Binding c sets selectedId to c because its state is SELECTED.
                // Rebinding replaces any entry the first loop kept. If the selection is unchanged,
                // nothing here runs.
                if (restoredSelectedId.placeId != selectedPlaceId) {
                    currentMarkersMap[selectedPlaceId]?.remove()
                    currentMarkersMap[restoredSelectedId.placeId]?.remove()
                    markersMap[selectedPlaceId]?.let { bind(it, googleMap, newMarkersMap) }
                    markersMap[restoredSelectedId.placeId]?.let { bind(it, googleMap, newMarkersMap) }
                }
            } else {
                // With no selected entry in the list, the previously selected marker is redrawn
                // from its new data if that place still exists, and the selection is cleared.
                currentMarkersMap[selectedPlaceId]?.remove()
                markersMap[selectedPlaceId]?.let { bind(it, googleMap, newMarkersMap) }
                selectedId = null
            }

            currentMarkersMap = newMarkersMap
        }
    }

    /**
     * Adds a marker to the map and tags it with its placeId. It also writes the marker into the
     * map being built, and records the selection when the data is SELECTED. If addMarker returns
     * null, the place is simply left without a marker.
     */
    private fun bind(data: MarkerIconData, googleMap: GoogleMap, markersMap: MutableMap<String, Marker>) {
        googleMap.addMarker(data.icon)?.let { marker ->
            marker.tag = data.placeId
            markersMap[data.placeId] = marker
            if (data.state == MarkerState.SELECTED) {
                selectedId = data.placeId
            }
        }
    }

    override fun changeZoomLevel(zoomLevel: Float) {
        doCameraChangeIfMapViewOnScreen {
            map?.animateCamera(CameraUpdateFactory.zoomTo(zoomLevel))
        }
    }

    override fun moveCamera(cameraUpdate: CameraUpdate) {
        doCameraChangeIfMapViewOnScreen {
            map?.animateCamera(cameraUpdate)
        }
    }

    /**
     * Builds a camera position at the given point. When no zoom is passed, it keeps the current
     * zoom.
     */
    override fun moveCamera(position: LatLng, animate: Boolean, zoom: Float?) {
        map?.let { googleMap ->
            if (!animate && zoom == null) {
                googleMap.setMaxZoomPreference(INIT_MAX_ZOOM)
                googleMap.setMinZoomPreference(INIT_MIN_ZOOM)
            }

            val cameraUpdate = CameraUpdateFactory.newCameraPosition(
                CameraPosition.fromLatLngZoom(position, zoom ?: googleMap.cameraPosition.zoom)
            )
            doCameraChangeIfMapViewOnScreen {
                //обновляем только если карта еще существует
                if (animate) {
                    map?.animateCamera(cameraUpdate)
                } else {
                    map?.moveCamera(cameraUpdate)
                }
            }
        }
    }

    open override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mvpDelegate.onCreate(savedInstanceState)
    }

    /**
     * Final so that every subclass layout goes through initViews. The layout must contain the
     * map_view, zoom buttons, locate-me button and map_controls_group views looked up by id.
     */
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(layoutId, container, false)
    }

    open override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(savedInstanceState)
    }

    private fun initViews(savedInstanceState: Bundle?) {
        // Restores the ready flag from saved state only while a map instance exists; otherwise the
        // controls wait for the new map callback.
        mapIsReady = map != null && savedInstanceState != null && savedInstanceState.getBoolean(KEY_MAP_IS_READY)
        // Fails fast when the subclass layout lacks the MapView, since every lifecycle forward
        // below depends on it.
        if (requireView().findViewById<MapView>(R.id.map_view) == null) {
            throw NullPointerException("MapView(layout_map_with_controls.xml) not included in fragment layout")
        } else {
            // Passes only the nested KEY_MAP_DATA bundle to the MapView, not the whole fragment
            // state.
            requireView().findViewById<MapView>(R.id.map_view).onCreate(if (savedInstanceState != null) savedInstanceState.getBundle(KEY_MAP_DATA) else null)

            requireView().findViewById<FloatingActionButton>(R.id.map_zoom_in).setOnClickListener {
                // The controls group stays hidden until mapIsReady, and that flag requires a map,
                // so map is set whenever these buttons can be clicked.
                presenter.onZoomInClick(map!!.cameraPosition.zoom)
            }
            requireView().findViewById<FloatingActionButton>(R.id.map_zoom_out).setOnClickListener {
                presenter.onZoomOutClick(map!!.cameraPosition.zoom)
            }
            requireView().findViewById<FloatingActionButton>(R.id.map_locate_me).setOnClickListener {
                presenter.onLocateMeClick()
            }
            toggleControlsVisibility(mapIsReady)

            // The map arrives asynchronously. Until onMapReady runs, map is null and the
            // map-dependent calls above it do nothing.
            requireView().findViewById<MapView>(R.id.map_view).getMapAsync(::onMapReady)
        }
    }

    @SuppressLint("MissingPermission")
    protected fun onMapReady(googleMap: GoogleMap) {
        FirebaseCrashlytics.getInstance()
            .log("onMapReady() with isMapPaused=$isMapPaused called for ${this::class.java.canonicalName}")

        map = googleMap
        googleMap.uiSettings.apply {
            isZoomControlsEnabled = false
            isMyLocationButtonEnabled = false
            isMapToolbarEnabled = false
            isCompassEnabled = false
        }
        googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(requireContext(), R.raw.google_map_styles))

        googleMap.setOnCameraIdleListener {
            // Clears any zoom bounds set by moveCamera, then reports the visible region and zoom
            // to the presenter.
            googleMap.resetMinMaxZoomPreference()
            val zoom: Float = googleMap.cameraPosition.zoom
            val visibleRegion = googleMap.projection.visibleRegion
            presenter.onCameraChanged(visibleRegion, zoom)
        }

        googleMap.setOnCameraMoveStartedListener { reason ->
            if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
                presenter.onUserStartCameraMove()
            }
        }

        mapIsReady = true

        toggleControlsVisibility(true)
        // The presenter's view is attached here and not earlier. The map exists before the
        // presenter can issue map commands, and presenter.onMapReady then runs with the view
        // already attached.
        mvpDelegate.onAttach()

        presenter.onMapReady(googleMap)
    }

    @SuppressLint("MissingPermission")
    override fun onLocationEnabled() {
        map?.isMyLocationEnabled = true
        requireView().findViewById<FloatingActionButton>(R.id.map_locate_me).alpha = MAP_CONTROLS_ALPHA_ACTIVE
    }

    @SuppressLint("MissingPermission")
    override fun onLocationDisabled(locationState: LocationState, withDelay: Boolean) {
        map?.isMyLocationEnabled = false
        requireView().findViewById<FloatingActionButton>(R.id.map_locate_me).alpha = MAP_CONTROLS_ALPHA_DISABLED
        // The snack is posted with a delay of ERROR_SHOW_DELAY (1000 ms) or 0. The activity is
        // checked at run time because the fragment may have been detached by then.
        val handler = Handler()
        handler.postDelayed({
            activity?.let {
                val infoText = getString(R.string.location_info_enable_text)
                showInfoSnack(it, infoText) {
                    presenter.onLocationEnableClicked(locationState)
                }
            }
        }, if (withDelay) ERROR_SHOW_DELAY else 0L)
    }

    /**
     * PermissionsDispatcher calls this when both location permissions are granted. The two
     * handlers below run on permanent denial and on a plain denial.
     */
    @SuppressLint("MissingPermission")
    @NeedsPermission(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    fun onLocationPermissionGranted() {
        map?.isMyLocationEnabled = true
        presenter.onAppLocationPermissionGranted()
    }

    @SuppressLint("MissingPermission")
    @OnNeverAskAgain(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    fun onLocationPermissionNotAllowed() {
        map?.isMyLocationEnabled = false
        presenter.onAppLocationPermissionDenied(deniedForever = true)
    }

    @SuppressLint("MissingPermission")
    @OnPermissionDenied(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    fun onLocationPermissionRejected() {
        map?.isMyLocationEnabled = false
        presenter.onAppLocationPermissionDenied(deniedForever = false)
    }

    /**
     * The generated WithPermissionCheck method either calls onLocationPermissionGranted directly
     * or starts the system permission request.
     */
    override fun requestLocationPermission() {
        onLocationPermissionGrantedWithPermissionCheck()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwards the result to the PermissionsDispatcher-generated dispatcher, which picks one
        // of the three annotated handlers.
        onRequestPermissionsResult(requestCode, grantResults)
    }

    override fun getMainView(): View? {
        return view
    }

    /**
     * A never-ask-again denial leads to the app-settings mode; any other missing permission asks
     * again. Location states other than these two show no dialog.
     */
    override fun showLocationDialog(locationState: LocationState) {
        if (locationState is LocationState.PermissionsNotGranted) {
            showDialog(LocationPermissionsDialog.newInstance(if (locationState.isNeverAskAgain) LocationPermissionsDialog.DialogMode.APP_SETTINGS else LocationPermissionsDialog.DialogMode.CONTINUE_PERMISSION), "LocationPermissionsDialog")
        } else if (locationState is LocationState.DeviceLocationDisabled) {
            showDialog(LocationSettingsDialog.newInstance(), "LocationSettingsDialog")
        }
    }

    override fun onLocationPermissionAccessAllowed(dialogMode: LocationPermissionsDialog.DialogMode) {
        presenter.onLocationDialogConfirmClicked(dialogMode)
    }
    override fun onLocationPermissionAccessDenied(dialogMode: LocationPermissionsDialog.DialogMode) {
        presenter.onLocationDialogCancelClicked(dialogMode)
    }
    override fun onLocationSettingsAccessAllowed() {
        presenter.onLocationSettingsDialogConfirmClicked()
    }
    override fun onLocationSettingsAccessDenied() {
        presenter.onLocationSettingsDialogCancelClicked()
    }

    /**
     * Camera updates need a laid-out MapView. When its width or height is still 0, the update is
     * deferred to the next global layout, and the listener removes itself so it runs only once.
     */
    private fun doCameraChangeIfMapViewOnScreen(cameraUpdate: () -> Unit) {
        if (requireView().findViewById<MapView>(R.id.map_view).height > 0 && requireView().findViewById<MapView>(R.id.map_view).width > 0) {
            FirebaseCrashlytics.getInstance().log("Map height=${requireView().findViewById<MapView>(R.id.map_view).height} and width=${requireView().findViewById<MapView>(R.id.map_view).width}")
            cameraUpdate()
        } else {
            requireView().findViewById<MapView>(R.id.map_view).apply {
                viewTreeObserver.addOnGlobalLayoutListener(object :
                    ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        cameraUpdate()
                        viewTreeObserver.removeOnGlobalLayoutListener(this)
                    }
                })
            }
        }
    }

    /**
     * Returns true when the place's marker is outside the visible band between the list edges and
     * the controls, inset by the marker size. With listTop 100, listBottom 900 and a 40 px marker,
     * y must be in 140..860. x must lie between 40 and the controls group's left edge. It returns
     * false when there is no map or no marker for the place.
     */
    protected fun shouldMoveCameraToPlace(place: ShortPlace, listTop: Int, listBottom: Int): Boolean {
        val googleMap = map ?: return false
        val marker = currentMarkersMap.values.firstOrNull { it.placeId() == place.idAfisha } ?: return false
        val location = googleMap.projection.toScreenLocation(marker.position)
        val markerHeight = resources.getDimension(R.dimen.map_marker_with_icon_size).toInt()
        val rightBorder: Int = requireView().findViewById<LinearLayout>(R.id.map_controls_group).left
        return location.y !in (listTop + markerHeight..listBottom - markerHeight) || location.x !in markerHeight .. rightBorder
    }

    override fun toggleControlsVisibility(isVisible: Boolean) {
        requireView().findViewById<LinearLayout>(R.id.map_controls_group).setVisibleIf(isVisible)
    }

    /**
     * Both modes share REQUEST_CODE_SETTINGS, so onActivityResult cannot tell them apart. Any
     * other mode does nothing.
     */
    override fun showSettingsScreen(settingsMode: MapSettingsMode) {
        when (settingsMode) {
            MapSettingsMode.App -> {
                openAppSettingsForFragment(this, REQUEST_CODE_SETTINGS)
            }
            MapSettingsMode.Device -> {
                openLocationSettingsForFragment(this, REQUEST_CODE_SETTINGS)
            }
            else -> {}
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        FirebaseCrashlytics.getInstance().log("onHiddenChanged() with isMapPaused=$isMapPaused and hidden=$hidden called for ${this::class.java.canonicalName}")
        super.onHiddenChanged(hidden)
        // Hiding and showing the fragment pauses and resumes the map just as onPause and onResume
        // do. The paused flag stops either path from pausing or resuming twice.
        if (hidden) {
            pauseMap()
        } else {
            resumeMap()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_CODE_SETTINGS -> {
                // The presenter is told on return whatever resultCode the settings screen gave.
                presenter.onReturnedFromSettings()
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onResume() {
        super.onResume()
        FirebaseCrashlytics.getInstance().log("onResume() with isMapPaused=$isMapPaused  called for ${this::class.java.canonicalName}")
        // resumeMap does nothing while the fragment is hidden, so a hidden fragment's map stays
        // paused across activity resume.
        resumeMap()

        // обнуляем флаг
        mIsStateSaved = false

        // The view is attached again only after the map is ready, which matches the rule in
        // onMapReady.
        if (mapIsReady) {
            mvpDelegate.onAttach()
        }
    }

    override fun onStart() {
        super.onStart()
        FirebaseCrashlytics.getInstance().log("onStart() with isMapPaused=$isMapPaused called for ${this::class.java.canonicalName}")
        requireView().findViewById<MapView>(R.id.map_view).onStart()

        // обнуляем флаг
        mIsStateSaved = false
        if (mapIsReady) {
            mvpDelegate.onAttach()
        }
    }

    /**
     * Saving detaches the presenter's view and sets mIsStateSaved. onDestroy then keeps the
     * presenter alive for the restored fragment.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(KEY_MAP_IS_READY, mapIsReady)

        mIsStateSaved = true

        mvpDelegate.onSaveInstanceState(outState)
        mvpDelegate.onDetach()

        // Reuses an existing map-data bundle, or creates one and stores it in outState before the
        // MapView writes into it.
        val mapViewSaveState = outState.getBundle(KEY_MAP_DATA) ?: Bundle().apply {
            outState.putBundle(KEY_MAP_DATA, this)
        }

        requireView().findViewById<MapView>(R.id.map_view).onSaveInstanceState(mapViewSaveState)
    }

    override fun onLowMemory() {
        FirebaseCrashlytics.getInstance().log("onLowMemory() with isMapPaused=$isMapPaused called for ${this::class.java.canonicalName}")
        super.onLowMemory()
        requireView().findViewById<MapView>(R.id.map_view).onLowMemory()
    }

    override fun onPause() {
        FirebaseCrashlytics.getInstance().log("onPause() with isMapPaused=$isMapPaused called for ${this::class.java.canonicalName}")

        pauseMap()
        super.onPause()
    }

    override fun onStop() {
        FirebaseCrashlytics.getInstance().log("onStop() with isMapPaused=$isMapPaused called for ${this::class.java.canonicalName}")
        requireView().findViewById<MapView>(R.id.map_view).onStop()
        super.onStop()
        mvpDelegate.onDetach()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        FirebaseCrashlytics.getInstance().log("onDestroyView() with isMapPaused=$isMapPaused called for ${this::class.java.canonicalName}")
        mvpDelegate.onDetach()
        mvpDelegate.onDestroyView()
        requireView().findViewById<MapView>(R.id.map_view)?.onDestroy()
    }

    /**
     * The presenter is destroyed only when the fragment is truly going away. That happens when the
     * activity is finishing, or when this fragment or any ancestor is being removed. After a state
     * save, destruction is treated as a re-creation, and the flag is cleared instead.
     */
    override fun onDestroy() {
        FirebaseCrashlytics.getInstance().log("onDestroy() with isMapPaused=$isMapPaused called for ${this::class.java.canonicalName}")
        view?.findViewById<MapView>(R.id.map_view)?.onDestroy()
        super.onDestroy()
        if (hostActivity(this).isFinishing) {
            mvpDelegate.onDestroy()
            return
        }
        if (mIsStateSaved) {
            mIsStateSaved = false
            return
        }
        var anyParentIsRemoving = false
        var parent: Fragment? = parentFragment
        // Walks up the parent chain and stops at the first ancestor that is being removed.
        while (!anyParentIsRemoving && parent != null) {
            anyParentIsRemoving = (parent.isRemoving)
            parent = parent.parentFragment
        }

        if (isRemoving || anyParentIsRemoving) {
            mvpDelegate.onDestroy()
        }
    }

    @SuppressLint("MissingPermission")
    private fun pauseMap() {
        // Guarded by isMapPaused so that MapView.onPause and presenter.onMapPaused run once per
        // resume.
        if (!isMapPaused) {
            map?.let {
                presenter.onMapPaused(it)
            }
            requireView().findViewById<MapView>(R.id.map_view).onPause()
            isMapPaused = true
        }
    }

    private fun resumeMap() {
        // Resumes only when not already running and the fragment is added, not hidden and has a
        // view. It then clears the flag and tells the presenter when a map exists.
        if (isMapPaused && getExtraVisibilityInfo()) {
            requireView().findViewById<MapView>(R.id.map_view).onResume()
            isMapPaused = false
            map?.let {
                presenter.onMapResumed(it)
            }
        }
    }

    private fun getExtraVisibilityInfo(): Boolean {
        return isAdded && !isHidden && view != null
    }

}
