/*
 * Declares the callbacks a map presenter invokes on its view: map loaded, location permission and
 * dialog, coach hints, and settings navigation.
 */
package app.map

import app.location2.LocationDialog
import com.arellomobile.mvp.MvpView
import com.redmadrobot.plazius.model.ui_data.coach.MapCoachType
import com.redmadrobot.plazius.model.ui_data.map.MapSettingsMode

interface MapView2 : MvpView {
    fun onMapLoaded()
    fun requestLocationPermission()
    fun onLocationEnabled()
    fun showLocationDialog(mode: LocationDialog.Mode)
    fun showCoach(visible: Boolean, type: MapCoachType)
    fun hideCoaches(hide: Boolean = false)
    fun showSettingsScreen(mode: MapSettingsMode)
}
