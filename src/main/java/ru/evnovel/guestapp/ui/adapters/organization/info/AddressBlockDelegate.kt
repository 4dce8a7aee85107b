/*
 * Shows a place's address, an optional metro line and a static map preview in a recycler list.
 * Each holder creates its MapView when it is built and requests the map asynchronously. bind
 * stores the coordinates in the MapView tag, and setMapLocation reads them from there, so the
 * camera moves on whichever of bind or onMapReady comes last. A map tap sends the address text
 * currently shown and the tapped point to the delegate's callback. On recycling, the map is
 * cleared and switched to no map type.
 */
package ru.evnovel.guestapp.ui.adapters.organization.info

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.rx2.makeGone
import app.rx2.makeVisible
import app.rx2.setVisibleIf
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.redmadrobot.plazius.model.app.Coordinates
import com.redmadrobot.plazius.model.app.toLatLong
import com.redmadrobot.plazius.model.recycler.AdapterDelegate
import com.redmadrobot.plazius.model.recycler.BaseViewHolder
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import ru.platius.mobile.R
import ru.evnovel.guestapp.ui.model.organization.AddressBlock

class AddressBlockDelegate(
    private val onMapClick: (address: String, coordinates: LatLng) -> Unit
) : AdapterDelegate<DisplayableItem>() {

    override fun isForViewType(items: List<DisplayableItem>, pos: Int): Boolean = items[pos] is AddressBlock

    override fun onBindViewHolder(items: List<DisplayableItem>, pos: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        (holder as AddressBlockViewHolder).bind(items[pos] as AddressBlock)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder =
        AddressBlockViewHolder(inflater.inflate(R.layout.item_place_tab_address, parent, false))

    /**
     * Forwards recycling to the holder so it can clear its map; the cast assumes every holder of
     * this delegate is a BaseViewHolder.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        (holder as BaseViewHolder).onViewRecycled()
    }

    /**
     * Inner so that it can reach onMapClick and log the owning delegate.
     */
    inner class AddressBlockViewHolder(view: View) : BaseViewHolder(view), OnMapReadyCallback {

        private val metro = view.findViewById<TextView>(R.id.place_tab_address_metro)
        private val address = view.findViewById<TextView>(R.id.place_tab_address_string)
        private val imageGroup = view.findViewById<CardView>(R.id.place_tab_address_card_view)
        private val mapView = view.findViewById<MapView>(R.id.place_tab_address_map_view)

        /**
         * Null until onMapReady runs; until then setMapLocation leaves the map alone.
         */
        private var map: GoogleMap? = null

        init {
            FirebaseCrashlytics.getInstance().log("init() for ${this@AddressBlockDelegate} ")
            // The MapView is created with no saved state before the map is requested.
            mapView.onCreate(null)
            mapView.getMapAsync(this)
        }

        private fun bindLocation(coordinates: Coordinates?) {
            // The tag keeps the latest coordinates so a map that arrives after bind can still
            // apply them; null clears them.
            mapView.tag = coordinates
            setMapLocation()
        }

        private fun setMapLocation() {
            // With no coordinates the camera stays where it was; bind hides the card in that case.
            val coordinates = mapView.tag as? Coordinates ?: return
            map?.run {
                // Gestures and the toolbar are off so the preview stays fixed, while taps still
                // reach the click listener set in onMapReady.
                uiSettings.setAllGesturesEnabled(false)
                uiSettings.isMapToolbarEnabled = false
                setMapStyle(MapStyleOptions.loadRawResourceStyle(mapView.context, R.raw.google_map_styles))
                mapType = GoogleMap.MAP_TYPE_NORMAL
                // Recentres without animation, leaving the zoom level unchanged.
                moveCamera(CameraUpdateFactory.newLatLng(coordinates.toLatLong()))
            }
        }

        fun bind(item: AddressBlock) {

            item.metro?.let {
                metro.text = it
                metro.makeVisible()
            } ?: metro.makeGone()

            address.text = item.address
            // The card, and the map inside it, is shown only when coordinates exist.
            imageGroup.setVisibleIf(item.coordinates != null)
            bindLocation(item.coordinates)
            // With a city name, the plain address set above is replaced by the formatted string
            // built from city and address; otherwise the plain address stays.
            item.cityName?.let {
                address.text = address.context.resources.getString(R.string.place_address_placeholder, it, item.address)
            }
        }

        override fun onMapReady(map: GoogleMap) {
            FirebaseCrashlytics.getInstance().log("onMapReady() for ${this@AddressBlockDelegate} ")
            MapsInitializer.initialize(mapView.context)
            this.map = map
            // The text is read at tap time, so it reflects the latest bind, including the city
            // prefix.
            map.setOnMapClickListener {
                val address = address.text.toString()
                onMapClick(address, it)
            }
            // Applies coordinates that bind stored before the map became ready.
            setMapLocation()
        }

        /**
         * The map reference is kept; the next bind calls setMapLocation, which sets
         * MAP_TYPE_NORMAL again.
         */
        override fun onViewRecycled() {
            FirebaseCrashlytics.getInstance().log("onViewRecycled() and map == null is ${map == null} for ${this@AddressBlockDelegate} ")
            map?.run {
                clear()
                mapType = GoogleMap.MAP_TYPE_NONE
            }
        }
    }
}
