/*
 * Drives a Google map whose place markers are grouped by a ClusterManager, together with a bottom
 * carousel panel that shows the chosen place or cluster. attachMap must run once the GoogleMap is
 * ready: it builds the cluster manager and renderer, wires the click and camera-idle listeners,
 * and replays any zoom that zoomTo deferred. attachMapContainer creates the panel and must run
 * before onCarouselStateChanged, because both map and bottomPanelView are lateinit. Carousel
 * states move the camera and expand or collapse the panel. waitingType and selectedPlaceId
 * together decide whether a selection may be cleared and whether the panel opens again for the
 * same id.
 */
package app.places.map2

import android.annotation.SuppressLint
import android.location.Location
import android.view.ViewGroup
import app.di.AppComponentProvider
import logging.Logger
import app.map2.MapWaitingType
import app.map3.BaseMapFragment2
import app.maps.MapIconsRepository
import places.panel.PlacesBottomPanel
import app.resources2.ResourceManager
import app.rx2.dp
import app.rx2.dpToPx
import app.rx2.isSingle
import app.rx2.requireHostContext as requireContext
import app.rx2.setVisibleIf
import com.arellomobile.mvp.MvpDelegate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.SphericalUtil
import com.google.maps.android.clustering.ClusterManager
import com.jakewharton.rxbinding2.view.clicks
import com.redmadrobot.evnovel.model.analytics.CrashReporter
import com.redmadrobot.evnovel.model.app.OrganizationMapInfo
import com.redmadrobot.evnovel.model.app.places.CarouselState
import com.redmadrobot.evnovel.model.app.places.PlacesZoomType
import com.redmadrobot.plazius.model.app.toCoordinates
import com.redmadrobot.plazius.model.app.toLatLong
import com.redmadrobot.evnovel.model.ui_data.places.MapPlacesData
import com.redmadrobot.evnovel.model.ui_data.places.MapPlacesItem
import com.redmadrobot.evnovel.model.ui_data.places.EvnovelCluster
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.math.abs
import kotlin.math.max

/**
 * Делегат управления картой с кластерами
 */
@SuppressLint("MissingPermission")
class PlacesMapDelegate(
   private val mapFragment: BaseMapFragment2,
   private val mvpDelegate: MvpDelegate<*>
) {
   init {
      AppComponentProvider.get().getMapInfoComponent().inject(this)
   }

   @Inject lateinit var resourceManager: ResourceManager
   @Inject lateinit var iconStore: MapIconsRepository
   @Inject lateinit var crashReporter: CrashReporter

   /**
    * Assigned only in attachMap; reading it earlier throws because it is lateinit.
    */
   private lateinit var map: GoogleMap
   /**
    * Stays null until attachMap, so showPlaces and the camera-idle listener do nothing before
    * then.
    */
   private var clusterManager: ClusterManager<MapPlacesItem>? = null
   private var localMarkerRenderer: PlacesClusterRenderer? = null
   /**
    * Holds a zoom that zoomTo requested while the map view had no measured size; attachMap runs it
    * once and then clears it.
    */
   private var pendingZoomAction: (() -> Unit)? = null

   private lateinit var bottomPanelView: PlacesBottomPanel
   private lateinit var mapContainer: ViewGroup

   /**
    * PENDING marks a carousel-driven camera move; while it holds, clearSelection keeps the current
    * selection. SELECTED is set once the panel has been expanded.
    */
   private var waitingType = MapWaitingType.IDLE
   /**
    * Id of the place or cluster shown in the panel, with an empty string meaning none; a repeated
    * id skips expanding the panel again.
    */
   private var selectedPlaceId = ""


   fun attachMap(
      map: GoogleMap,
      onMarkerClicked: (OrganizationMapInfo) -> Unit,
      onClusterSelected: (EvnovelCluster) -> Unit,
      onMapClicked: () -> Unit,
      clusterOnMaxZoom: Boolean
   ) {
      this.map = map

      // The deferred zoom reads map, so it can only run after the assignment above.
      pendingZoomAction?.invoke()
      pendingZoomAction = null

      val context = mapFragment.requireContext()
      val clusterManager = ClusterManager<MapPlacesItem>(context, map)

      val renderer = PlacesClusterRenderer(
         context = context,
         map = map,
         clusterManager = clusterManager,
         resourceManager = resourceManager,
         iconStore = iconStore,
         crashReporter = crashReporter,
         onMarkerClickListener = onMarkerClicked,
         onClusterClickListener = { cluster ->
            mapFragment.localMapPresenter.trackClusterClick()

            val clusterData = EvnovelCluster(
               coordinates = cluster.position.toCoordinates(),
               items = cluster.items.map { it.place },
               size = cluster.size
            )

            // детализируем размазанные точки, находящиеся рядом друг с другом
            if (map.cameraPosition.zoom < TAP_OPEN_ZOOM_THRESHOLD) {
               // Bounds that enclose every item in the tapped cluster.
               val latLngClusterBounds = with(LatLngBounds.Builder()) {
                  cluster.items.forEach { mapPlacesItem ->
                     include(mapPlacesItem.position)
                  }
                  build()
               }

               // Largest side of the bounds in degrees. For example, southwest (55.7500, 37.6000)
               // and northeast (55.7502, 37.6001) give max(0.0002, 0.0001) = 0.0002. That exceeds
               // MAP_DIFF_THRESHOLD, so the camera zooms in on the cluster.
               val diffBetweenPoints = max(
                  abs(latLngClusterBounds.southwest.latitude - latLngClusterBounds.northeast.latitude),
                  abs(latLngClusterBounds.southwest.longitude - latLngClusterBounds.northeast.longitude)
               )

               if (diffBetweenPoints > MAP_DIFF_THRESHOLD) {
                  // Padding is 20% of the width of the view from createMapView, computed in
                  // integer pixels; a 1080 px wide view gives 216 px.
                  val boundsUpdate = CameraUpdateFactory.newLatLngBounds(latLngClusterBounds, (mapFragment.createMapView().width * 20) / 100)
                  map.moveCamera(boundsUpdate)
               } else {
                  // Points closer together than the threshold stay merged at any zoom, so the
                  // cluster is handed to the caller instead.
                  onClusterSelected(clusterData)
               }
            } else if (clusterOnMaxZoom) {
               onClusterSelected(clusterData)
            }
         }
      )

      clusterManager.setRenderer(renderer)
      // A tap on empty map clears the marker highlight and the selected id without checking
      // waitingType.
      map.setOnMapClickListener {
         onMapClicked()
         renderer.resetSelectedIcon()
         selectedPlaceId = ""
      }

      map.setOnMarkerClickListener(clusterManager)
      // Reclusters each time the camera stops, so the grouping follows the current zoom.
      map.setOnCameraIdleListener {
         //если центр карты случайно потеряли, мы не должны рисовать на ней все маркеры
         if (map.cameraPosition.target != null) {
            this.clusterManager?.cluster()
         }
      }
      // Stored last; this is the field that showPlaces and the idle listener read.
      this.clusterManager = clusterManager
      localMarkerRenderer = renderer
   }

   fun attachMapContainer(mapContainer: ViewGroup, bottomPanelConfig: PlacesBottomPanelConfig) {
      this.mapContainer = mapContainer

      val view = PlacesBottomPanel(mapContainer, mvpDelegate)

      // throttleFirst drops any tap within 500 ms of an accepted tap, so the search callback fires
      // once per burst of taps.
      view.getSearchButton()
         .clicks()
         .throttleFirst(500, TimeUnit.MILLISECONDS)
         .subscribe {
            bottomPanelConfig.onSearchButtonClickListener?.invoke()
         }

      view.getLocationButton().setOnClickListener {
         bottomPanelConfig.onLocationButtonClickListener?.invoke()
      }
      view.onCardSelected = bottomPanelConfig.onCarouselPlaceSelected
      // On collapse the selection is cleared unless a camera move is pending; outside PENDING,
      // waitingType also returns to IDLE.
      view.onCollapse = {
         clearSelection()
         if (waitingType != MapWaitingType.PENDING) {
            waitingType = MapWaitingType.IDLE
            clearSelection()
         }
      }
      bottomPanelView = view
   }

   /**
    * Cluster, Item and Items move the camera and expand the panel with the matching organizations.
    * Empty only toggles the two buttons, and Close collapses the panel.
    */
   fun onCarouselStateChanged(state: CarouselState) {
      if (state is CarouselState.Cluster) {
         // Runs before waitingType becomes PENDING, so it can still reset the previously
         // highlighted marker.
         clearSelection()
         waitingType = MapWaitingType.PENDING
         // Zooms in only when the map is zoomed out. At zoom 12 the camera goes to 16; at zoom 17
         // it stays at 17.
         val newZoomLevel: Float = if (map.cameraPosition.zoom < TAP_OPEN_ZOOM_THRESHOLD) CLUSTER_SELECTED_ZOOM_LEVEL else map.cameraPosition.zoom
         val cameraUpdate = CameraUpdateFactory.newLatLngZoom(state.cluster.coordinates.toLatLong(), newZoomLevel)
         map.moveCamera(cameraUpdate)
         // When the same cluster is chosen again, the camera still moves but the panel is left as
         // it is.
         if (selectedPlaceId != state.cluster.id) {
            selectedPlaceId = state.cluster.id
            val data: List<OrganizationMapInfo> = state.cluster.items.toList()
            waitingType = MapWaitingType.SELECTED
            bottomPanelView.expand(
               organizations = data,
               defaultOrg = null,
               showTitle = state.showTitle,
               showLocationButton = state.showLocationButton,
               showSearchButton = state.showSearchButton
            )
         }
      } else if (state is CarouselState.Item) {
         waitingType = MapWaitingType.PENDING
         val coordinates = state.item.coordinates
         val cameraUpdate = CameraUpdateFactory.newLatLngZoom(LatLng(coordinates.lat, coordinates.lon), CLUSTER_SELECTED_ZOOM_LEVEL)
         // onItemZoomingFinished runs only when the animation completes; a cancelled animation
         // never calls it.
         map.animateCamera(cameraUpdate, object : GoogleMap.CancelableCallback {
            override fun onFinish() {
               state.onItemZoomingFinished?.run { this() }
            }

            override fun onCancel() {

            }
         })
         if (selectedPlaceId != state.item.id) {
            selectedPlaceId = state.item.id
            // A single-item list, expanded with place icons hidden.
            val data: List<OrganizationMapInfo> = listOf(state.item)
            waitingType = MapWaitingType.SELECTED
            bottomPanelView.expand(
               organizations = data,
               defaultOrg = null,
               showTitle = state.showTitle,
               showLocationButton = state.showLocationButton,
               showSearchButton = state.showSearchButton,
               showPlaceIcons = false
            )
         }
      } else if (state is CarouselState.Items) {
         waitingType = MapWaitingType.PENDING
         // If a selected place is given, the camera jumps to it. Choosing the same id again
         // returns early, which leaves waitingType at PENDING and the panel untouched. Without a
         // selected place, the panel always expands with every place.
         state.selectedPlace?.let { selectedPlace ->
            val coordinates = selectedPlace.coordinates
            val cameraUpdate = CameraUpdateFactory.newLatLngZoom(LatLng(coordinates.lat, coordinates.lon), CLUSTER_SELECTED_ZOOM_LEVEL)
            map.moveCamera(cameraUpdate)
            if (selectedPlaceId != selectedPlace.id) {
               selectedPlaceId = selectedPlace.id
            } else {
               return
            }
         }
         waitingType = MapWaitingType.SELECTED
         bottomPanelView.expand(
            organizations = state.allPlaces,
            defaultOrg = state.selectedPlace,
            showTitle = state.showTitle,
            showLocationButton = state.showLocationButton,
            showSearchButton = state.showSearchButton
         )
      } else if (state is CarouselState.Empty) {
         // Empty leaves the panel and the selection as they are and only shows or hides the
         // buttons.
         bottomPanelView.getSearchButton().setVisibleIf(state.showSearchButton)
         bottomPanelView.getLocationButton().setVisibleIf(state.showLocationButton)
      } else if (state is CarouselState.Close) {
         bottomPanelView.collapse()
      }
   }

   /**
    * Replaces every clustered item with the new visible places and reclusters; before attachMap
    * this does nothing.
    */
   fun showPlaces(mapPlacesLocationData: MapPlacesData) {
      clusterManager?.apply {
         Logger.log("BasePlacesMapDelegate", "showData with ${mapPlacesLocationData.visiblePlaces.size}")
         clearItems()
         this.addItems(mapPlacesLocationData.visiblePlaces)
         cluster()
      }
   }

   fun updateMarker(mapPlacesItem: MapPlacesItem, animate: Boolean) {
      // Does nothing until attachMap has created the renderer.
      localMarkerRenderer?.showSelection(mapPlacesItem, animate)
   }

   fun zoomTo(zoomType: PlacesZoomType) {
      if (zoomType is PlacesZoomType.BoundsUserAndPlace) {
         val view = mapFragment.createMapView()
         //если вью не инициализирована - то просто отложенно вызываем отдаление
         val animateZoom1: () -> Unit = {
            moveCameraTo(zoomType.nearbyPlaceCoordinates.toLatLong(), zoomType.userLocation.toLatLong(), zoomType.withShift)
         }
         // A zero measured size means the map view is not laid out yet, so the move is stored for
         // attachMap. A later request overwrites an earlier stored one.
         if (view.measuredWidth > 0 && view.measuredHeight > 0) {
            animateZoom1()
         } else {
            pendingZoomAction = animateZoom1
         }
      } else if (zoomType is PlacesZoomType.BoundsPlace) {
         // Bounds around a single point, fitted with 80 dp padding; the callback fires only when
         // the animation finishes.
         val latLngBounds = with(LatLngBounds.builder()) {
            include(zoomType.location.toLatLong())
            build()
         }
         val animateZoom2 = CameraUpdateFactory.newLatLngBounds(latLngBounds, 80.dpToPx())
         map.animateCamera(animateZoom2, object : GoogleMap.CancelableCallback {
            override fun onFinish() {
               zoomType.onItemZoomingFinished?.run { this() }
            }

            override fun onCancel() {
            }
         })
      } else if (zoomType is PlacesZoomType.LocationWithDefaultZoom) {
         // Jumps to the location at a fixed zoom of 12 with no animation.
         val animateZoom3 = CameraUpdateFactory.newLatLngZoom(zoomType.location.toLatLong(), 12f)
         map.moveCamera(animateZoom3)
      }
   }

   /** Открываем на карте координаты пользователя и ближайшего МЗ -
    * нам нужно, чтобы они были одновременно видны
    */
   private fun moveCameraTo(nearbyCoordinates: LatLng, userCoordinates: LatLng, withShift: Boolean) {
      // Without a shift, the camera centres on the nearby place at zoom 12. With a shift, it
      // builds a box around that place whose half-side equals the distance to the user, so the
      // user falls inside it. For example, a user 2 km away gives points 2 km north, east, south
      // and west of the place.
      val update = if (!withShift) {
         CameraUpdateFactory.newLatLngZoom(nearbyCoordinates, 12f)
      } else {
         val radius = SphericalUtil.computeDistanceBetween(nearbyCoordinates, userCoordinates);
         val northSide = SphericalUtil.computeOffset(nearbyCoordinates, radius, 0.0);
         val eastSide = SphericalUtil.computeOffset(nearbyCoordinates, radius, 90.0);
         val southSide = SphericalUtil.computeOffset(nearbyCoordinates, radius, 180.0);
         val westSide = SphericalUtil.computeOffset(nearbyCoordinates, radius, 270.0);

         val latLngBounds = with(LatLngBounds.Builder()) {
            include(northSide)
            include(eastSide)
            include(southSide)
            include(westSide)
            build()
         }
         // Passes the container's width and height explicitly, together with 80 dp padding, when
         // fitting the bounds.
         CameraUpdateFactory.newLatLngBounds(latLngBounds, mapContainer.width, mapContainer.height, 80.dp())
      }

      map.animateCamera(update, object : GoogleMap.CancelableCallback {
         override fun onFinish() {
            // Turns on the my-location layer only after the animation finishes; a cancelled
            // animation leaves it unchanged.
            if (!map.isMyLocationEnabled) { //TODO check permissions
               map.isMyLocationEnabled = true
            }
         }

         override fun onCancel() {
         }
      })
   }

   fun moveToLocation(location: Location) {
      // Jumps without animation to zoom 15 centred on the location.
      val update = CameraUpdateFactory.newLatLngZoom(location.toLatLong(), 15f)
      map.moveCamera(update)
   }

   fun zoomToLocations(locations: List<Location>) {
      // When isSingle holds, the first location is centred at zoom 12. Otherwise all locations are
      // fitted with 40 dp padding; an empty list reaching that branch makes build throw, because
      // LatLngBounds.Builder needs at least one point.
      if (locations.isSingle()) {
         val update = CameraUpdateFactory.newLatLngZoom(locations[0].toLatLong(), 12f) //TODO привязка к минимальному зуму
         map.moveCamera(update)
      } else {
         with(LatLngBounds.Builder()) {
            locations.forEach {
               include(it.toLatLong())
            }
            val cameraUpdate = CameraUpdateFactory.newLatLngBounds(this.build(), 40.dpToPx())
            map.moveCamera(cameraUpdate)
         }
      }
   }

   /**
    * Skipped while PENDING, so a selection made by a carousel camera move survives collapse and
    * cluster events.
    */
   private fun clearSelection() {
      if (waitingType != MapWaitingType.PENDING) {
         selectedPlaceId = ""
         localMarkerRenderer?.resetSelectedIcon()
      }
   }

   companion object {
      /**
       * Spread in degrees below which a cluster tap opens the cluster instead of zooming the
       * camera in.
       */
      private const val MAP_DIFF_THRESHOLD = 0.0001
      const val CLUSTER_SELECTED_ZOOM_LEVEL = 16f
      /**
       * Equal to CLUSTER_SELECTED_ZOOM_LEVEL, so clusters tapped once the camera reaches the
       * selection zoom go through the clusterOnMaxZoom branch.
       */
      private const val TAP_OPEN_ZOOM_THRESHOLD = 16f
   }
}
