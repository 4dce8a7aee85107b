/*
 * Shows a map with a bottom sheet holding a list of places, which turns from a vertical list into
 * a horizontal paging carousel as the sheet drops to or below its anchor. The presenter pushes
 * list diffs and commands into the fragment through the view interface. The fragment reports
 * carousel focus, clicks and back presses to the presenter. The sheet is set up only after the
 * first global layout, because its height, peek height and anchor come from measured views. From
 * then on, the sheet callback drives the corner radius, alphas, titles and list orientation from
 * the slide offset.
 */
package ru.evnovel.guestapp.ui.fragment.map

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import extensions.activityOf
import app.rx2.argumentsOf
import app.rx2.dp
import extensions.fadeTo
import app.rx2.getChildren
import app.rx2.getFragmentColor
import app.rx2.makeGone
import app.rx2.makeVisible
import app.rx2.setVisibleIf
import app.rx2.setVisibleOrInvisible
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.plazius.model.app.toCoordinates
import com.redmadrobot.plazius.model.recycler.DelegationAdapter
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import com.redmadrobot.plazius.ui.adapter.DataDiffResult
import kotlin.math.roundToInt
import ru.platius.mobile.R
import ru.evnovel.guestapp.dto.map.MapParams
import ru.evnovel.guestapp.model.place.ShortPlace
import ru.evnovel.guestapp.presentation.presenter.map.PlacesListMapPresenter
import ru.evnovel.guestapp.presentation.view.map.PlacesListMapView
import ru.evnovel.guestapp.ui.adapters.common.EmptyDelegate
import ru.evnovel.guestapp.ui.adapters.common.LoadingDelegate
import ru.evnovel.guestapp.ui.adapters.common.SpeedyLinearLayoutManager
import ru.evnovel.guestapp.ui.adapters.common.StubDelegate
import ru.evnovel.guestapp.ui.adapters.short_place_list.ShortPlaceItemDelegate
import ru.evnovel.guestapp.ui.behavior.CustomBottomSheetBehavior
import ru.evnovel.guestapp.ui.decorator.place.ShortPlaceItemDecorator
import ru.evnovel.guestapp.ui.features.place.PlaceActivity
import ru.evnovel.guestapp.ui.view.pageindicator.PageIndicator

class PlaceListMapFragment : BaseMapFragment<PlacesListMapPresenter>(), PlacesListMapView {

    override fun showMapLoadingError() {
        // ignore
    }

    override val layoutId: Int
        get() = R.layout.fragment_places_list_map

    @InjectPresenter
    internal override lateinit var presenter: PlacesListMapPresenter

    /**
     * Corner radius the sheet card has at or below 0.7 slide offset. It is computed lazily on
     * first use instead of at construction.
     */
    private val DEFAULT_RADIUS by lazy { dp(16) }
    private lateinit var behavior: CustomBottomSheetBehavior<CardView>
    private lateinit var itemDelegate: ShortPlaceItemDelegate
    private lateinit var stubDelegate: StubDelegate
    private lateinit var emptyDelegate: EmptyDelegate

    /**
     * Placeholder until initRecycler replaces it with an adapter that has delegates. focusPlace
     * and showContent index into its items.
     */
    private var listAdapter: DelegationAdapter<DisplayableItem> = DelegationAdapter()


    /**
     * A single snap helper that setUpLayoutManager attaches in horizontal mode and detaches in
     * vertical mode.
     */
    private val itemsSnapHelper = PagerSnapHelper()

    /**
     * Defaults to true when the arguments are missing or hold no MapParams. initBottomSheet turns
     * it into the behavior's disableExpanded flag.
     */
    private val allowFullScreenList by lazy {
        (arguments?.getSerializable(ARG_PLACES_PARAMS) as? MapParams)?.allowFullScreenList ?: true
    }

    /**
     * When this is null, initViews leaves both title views as the layout defines them.
     */
    private val title by lazy {
        (arguments?.getSerializable(ARG_PLACES_PARAMS) as? MapParams)?.title
    }

    /**
     * Registered only while the list is horizontal. On each scroll state change it focuses the
     * first fully visible item. When no item is fully visible, the position is -1, getOrNull
     * returns null and focusPlace does nothing.
     */
    private val horizontalScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            val layoutManager = requireView().findViewById<RecyclerView>(R.id.places_list_map_recycler).layoutManager as LinearLayoutManager
            val firstVisiblePosition = layoutManager.findFirstCompletelyVisibleItemPosition()
            focusPlace(firstVisiblePosition)
        }
    }

    /**
     * Does nothing for stub, empty or loading rows and when the map is not ready. The zoom
     * decision gets the visible map band, which runs from the header's bottom edge to the sheet's
     * top edge.
     */
    private fun focusPlace(position: Int) {
        val itemAtPos = listAdapter.items.getOrNull(position)
        val place = itemAtPos as? ShortPlace
        val map = map

        if (place != null && map != null) {
            presenter.onCarouselPlaceFocused(
                previousZoom = map.cameraPosition.zoom,
                place = place,
                shouldZoomToPlace = shouldMoveCameraToPlace(place, requireView().findViewById<ConstraintLayout>(R.id.places_list_map_header).bottom, requireView().findViewById<CardView>(R.id.places_list_bottom_sheet).top)
            )
        }
    }

    /**
     * Added in initBottomSheet and removed in onDestroyView, so its requireView calls only run
     * while the view exists.
     */
    private val bottomSheetCallback = object : CustomBottomSheetBehavior.BottomSheetCallback() {

        // Gives the sheet's position relative to the anchor as a fraction: 0 at the anchor, going
        // toward 1 as the sheet rises to lastAnchor, and toward -1 as it falls to the parent's
        // bottom. Example: parent 2000, sheet 1800 (lastAnchor 200), anchor 1200. A top of 700
        // gives 500/1000 = 0.5, and a top of 1600 gives -400/800 = -0.5. The two branches differ
        // only in the denominator.
        private fun calculateStubAnchorOffset(bottomSheet: View): Float {
            val parentHeight = (bottomSheet.parent as ViewGroup).height
            val lastAnchor = parentHeight - bottomSheet.height
            val anchorOffset = behavior.anchorOffset

            val slideDiff: Float
            val maxSlide: Float
            if (bottomSheet.top > anchorOffset) {
                slideDiff = (anchorOffset - bottomSheet.top).toFloat()
                maxSlide = (parentHeight - anchorOffset).toFloat()
            } else {
                slideDiff = (anchorOffset - bottomSheet.top).toFloat()
                maxSlide = (anchorOffset - lastAnchor).toFloat()
            }

            return slideDiff / maxSlide
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            // A NaN offset is treated as fully expanded.
            val smoothSlide: Float = if (slideOffset.isNaN()) 1F else slideOffset

            // The offset is clamped to [0.7, 1] and mapped onto a multiplier from 1 to 0. At 0.85
            // the multiplier is (1-0.85)/0.3 = 0.5, so the radius is half of DEFAULT_RADIUS. At 1
            // it is 0, and at 0.7 or below it is the full radius.
            val radiusMultiplier = (1 - Math.max(0.7F, smoothSlide).coerceAtMost(1F)) / 0.3F
            requireView().findViewById<CardView>(R.id.places_list_bottom_sheet).radius = (DEFAULT_RADIUS * radiusMultiplier).roundToInt().toFloat()

            // The toolbar background goes from alpha 0 at offset 0.6 to 1 at offset 1.0. The
            // section title below does the reverse.
            requireView().findViewById<View>(R.id.places_list_toolbar_background).alpha = (smoothSlide - 0.6F) / 0.4F
            // Above the anchor the list is vertical; at or below it, the list is a carousel.
            // setUpLayoutManager returns at once if the orientation already matches, so calling it
            // on every slide is cheap.
            val listRequestedToBeHidden = requireView().findViewById<CardView>(R.id.places_list_bottom_sheet).top < behavior.anchorOffset
            setUpLayoutManager(listRequestedToBeHidden)

            // The list reaches full alpha by offset 0.2 and turns invisible at 0.
            requireView().findViewById<RecyclerView>(R.id.places_list_map_recycler).alpha = smoothSlide / 0.2F
            requireView().findViewById<RecyclerView>(R.id.places_list_map_recycler).setVisibleOrInvisible(isVisible = smoothSlide > 0F)

            val anchorOffset = calculateStubAnchorOffset(bottomSheet)
            // Inverts the anchor fraction for the stub and empty rows: 0.5 becomes 0.5, -0.5
            // becomes 1.5 and 0 becomes 1.
            val reversedSlideOffset = 1F - anchorOffset
            stubDelegate.setOffset(reversedSlideOffset)
            emptyDelegate.setOffset(reversedSlideOffset)

            requireView().findViewById<TextView>(R.id.places_list_map_title).alpha = 1F - (smoothSlide - 0.6F) / 0.4F
            requireView().findViewById<TextView>(R.id.places_list_map_title).setVisibleOrInvisible(smoothSlide < 1F)
            requireView().findViewById<TextView>(R.id.places_list_map_toolbar_title).setVisibleIf(smoothSlide >= 1F)
            // Near full expansion the page indicator fades out and the back button loses its white
            // background and elevation. Below that it gets them back.
            if (smoothSlide >= 0.95F) {
                requireView().findViewById<PageIndicator>(R.id.places_list_page_indicator).fadeTo(false)
                requireView().findViewById<ImageView>(R.id.places_list_back_button).backgroundTintList = ColorStateList.valueOf(getFragmentColor(R.color.transparent))
                requireView().findViewById<ImageView>(R.id.places_list_back_button).elevation = 0F
            } else {
                requireView().findViewById<PageIndicator>(R.id.places_list_page_indicator).fadeTo(true)
                requireView().findViewById<ImageView>(R.id.places_list_back_button).backgroundTintList = ColorStateList.valueOf(getFragmentColor(R.color.white))
                requireView().findViewById<ImageView>(R.id.places_list_back_button).elevation = dp(4)
            }
        }

        // The raw states 3, 4 and 6 match the values of material BottomSheetBehavior's
        // STATE_EXPANDED, STATE_COLLAPSED and STATE_HALF_EXPANDED, which this fragment assigns
        // elsewhere. Map buttons are shown only when collapsed, and page dots are active only when
        // half-expanded. The switch icon becomes the pin on entering state 3 and the list icon on
        // leaving it.
        @SuppressLint("SwitchIntDef")
        override fun onStateChanged(bottomSheet: View, oldState: Int, newState: Int) {
            toggleMapButtons(newState == 4)
            requireView().findViewById<PageIndicator>(R.id.places_list_page_indicator).isDotsDisabled = newState != 6
            when (newState) {
                3 -> requireView().findViewById<FloatingActionButton>(R.id.places_list_switch_button).setImageResource(R.drawable.ic_map_pin)
                else -> {
                    if (oldState == 3) {
                        requireView().findViewById<FloatingActionButton>(R.id.places_list_switch_button).setImageResource(R.drawable.ic_places_list)
                    }
                }
            }
        }
    }

    @ProvidePresenter
    fun providePresenter(): PlacesListMapPresenter {
        // Falls back to a FixedPlacesParams when the arguments hold no MapParams, so the presenter
        // always gets params.
        val params = argumentsOf(this).getSerializable(ARG_PLACES_PARAMS) as? MapParams ?: MapParams.FixedPlacesParams("")
        return PlacesListMapPresenter(params)
    }

    /**
     * Applies the diff only when it has a computed result. When the result is null, the adapter is
     * left unchanged. The markers are still redrawn at the current zoom whenever the map exists.
     */
    override fun showContent(diff: DataDiffResult<List<DisplayableItem>>, moveCamera: Boolean, isUserAction: Boolean) {
        diff.result?.let { listAdapter.set(diff.data, it) }

        if (moveCamera) {
            val item: DisplayableItem? = diff.data.firstOrNull()
            val place = item as? ShortPlace
            val map = map

            if (place != null && map != null) {
                // A change the user did not make resets the list to its start and focuses the
                // first place without zooming. A user change instead fits the camera around the
                // current center and the first place.
                if (isUserAction.not()) {
                    requireView().findViewById<RecyclerView>(R.id.places_list_map_recycler).scrollToPosition(0)
                    presenter.onCarouselPlaceFocused(previousZoom = map.cameraPosition.zoom, place = place, shouldZoomToPlace = false)
                } else {
                    val currentRegion: LatLng = map.cameraPosition.target
                    val points = listOf(currentRegion.toCoordinates(), place.coordinates)
                    presenter.moveCameraToPoints(points)
                }
            }
        }
        map?.let { presenter.redrawMarkers(it.cameraPosition.zoom) }
    }

    override fun onLocationUpdated(location: Location) {
        itemDelegate.updateUserLocation(location)
    }

    override fun onLocationUpdateError(throwable: Throwable) {
    }

    override fun scrollListToPlace(place: ShortPlace) {
        // Is -1 when the place is not in the list. In that case focusPlace does nothing and the
        // scroll is skipped.
        val position = listAdapter.items.indexOf(place)

        // From state 7, the scroll waits 300 ms so the sheet can settle half-expanded first. From any
        // other state it runs on the next frame.
        val delay = if (behavior.state == 7) 300L else 0L
        behavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED

        // Nothing runs if the view is already gone.
        view?.postDelayed({
                              focusPlace(position)
                              if (position >= 0) {
                                  requireView().findViewById<RecyclerView>(R.id.places_list_map_recycler).smoothScrollToPosition(position)
                              }
                          }, delay)
    }

    override fun showError(text: String) {
        // Posting to the main looper lets the snackbar be shown from any thread, after the current
        // main-thread work.
        Handler(Looper.getMainLooper()).post {
            showErrorSnack(requireActivity(), text)
        }
    }

    override fun close() {
        activityOf().finish()
    }

    override fun switchToPlacesScreen(placeId: Long, source: Events.PlaceScreenSource, placeName: String?) {
        startActivity(PlaceActivity.getIntent(requireContext(), placeId, source.value, placeName))
    }

    /**
     * Adds bottom padding to the map. Does nothing before the map exists.
     */
    override fun correctMapActiveZone() {
        (map ?: return).setPadding(
                0,
                0,
                0,
                resources.getDimension(R.dimen.default_margin_half).toInt()
        )
    }

    override fun hideBottomSheet() {
        // A fully expanded list is left open. Any other state collapses the sheet.
        if (behavior.state != BottomSheetBehavior.STATE_EXPANDED) {
            behavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    override fun onDestroyView() {
        // Removed before super so that no slide or state callback reaches requireView after the
        // view is destroyed, where it would throw.
        behavior.removeBottomSheetCallback(bottomSheetCallback)
        super.onDestroyView()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            // Rebinds every row when the fragment is shown again, so values the delegates read at
            // bind time are drawn afresh. onResume does the same.
            listAdapter.notifyDataSetChanged()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run first: it creates behavior, which initBottomSheet and the switch button use.
        initViews()
        // The sheet needs measured heights, so it is set up on the first layout pass. The listener
        // then removes itself, so the setup runs only once.
        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                initBottomSheet()
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
    }

    override fun onResume() {
        super.onResume()
        listAdapter.notifyDataSetChanged()
    }

    fun initBottomSheet() {
        view ?: return

        requireView().findViewById<PageIndicator>(R.id.places_list_page_indicator).isDotsDisabled = true

        // Division binds tighter than subtraction: a 2000 view with a 200 header gives a sheet
        // height of 2000 - 50 = 1950.
        requireView().findViewById<CardView>(R.id.places_list_bottom_sheet).layoutParams.height = view!!.measuredHeight - requireView().findViewById<ConstraintLayout>(R.id.places_list_map_header).measuredHeight / 4
        // The peek height is the section title, page indicator and a fixed gap. The content area
        // is the view height plus a margin, minus this offset.
        val bottomSheetOffset = requireView().findViewById<TextView>(R.id.places_list_map_title).measuredHeight + requireView().findViewById<PageIndicator>(R.id.places_list_page_indicator).measuredHeight + resources.getDimension(R.dimen.dimen_32dp).toInt()
        requireView().findViewById<ConstraintLayout>(R.id.places_list_content).layoutParams.height = view!!.measuredHeight + resources.getDimension(R.dimen.dimen_16dp).toInt() - bottomSheetOffset
        requireView().findViewById<ConstraintLayout>(R.id.places_list_content).requestLayout()
        val peekHeight = bottomSheetOffset
        // Leaves room for one place card above the peek area. Example: view 2000, peek 200, card
        // container 400 and margins 48 and 24 give an anchor of 2000 - 200 - 400 - 48 - 24 = 1328.
        val anchorOffset = view!!.measuredHeight - peekHeight - resources.getDimension(R.dimen.short_place_container_height).toInt() - resources.getDimension(R.dimen.dimen_16dp).toInt() - resources.getDimension(R.dimen.dimen_8dp).toInt()

        behavior.isHideable = false
        behavior.peekHeight = peekHeight
        behavior.anchorOffset = anchorOffset
        behavior.setSkipAnchored(false)
        behavior.disableExpanded = !allowFullScreenList
        behavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
        behavior.addBottomSheetCallback(bottomSheetCallback)
    }

    /**
     * Row clicks, favourite checks and stub or empty clicks all go straight to presenter methods.
     */
    private fun initRecycler() {
        itemDelegate = ShortPlaceItemDelegate(presenter::onPlaceClicked, isPlaceInFavorites = presenter::isFavorite)
        stubDelegate = StubDelegate(onClick = presenter::onBackClick)
        emptyDelegate = EmptyDelegate(onClickListener = presenter::onBackClick)

        val list = requireView().findViewById<RecyclerView>(R.id.places_list_map_recycler)
        list.layoutManager = SpeedyLinearLayoutManager(requireContext())
        // Add, remove and move animations all use ANIMATION_DURATION.
        list.itemAnimator?.apply {
            addDuration = ANIMATION_DURATION
            removeDuration = ANIMATION_DURATION
            moveDuration = ANIMATION_DURATION
        }

        listAdapter = DelegationAdapter<DisplayableItem>().apply {
            addDelegates(
                itemDelegate,
                emptyDelegate,
                stubDelegate,
                LoadingDelegate(R.layout.adapter_place_loader)
            )
        }
        list.adapter = listAdapter

        list.addItemDecoration(ShortPlaceItemDecorator())
        // The list starts vertical. The call does nothing if the layout manager is already
        // vertical.
        setUpLayoutManager(true)
    }

    private fun initViews() {
        // Map controls start hidden at alpha 0, so toggleMapButtons can fade them in when the
        // sheet collapses.
        requireView().findViewById<LinearLayout>(R.id.map_controls_group).getChildren().forEach {
            it.alpha = 0F
            it.makeGone()
        }
        behavior = CustomBottomSheetBehavior.from(requireView().findViewById<CardView>(R.id.places_list_bottom_sheet))
        // The section title is shown and the toolbar title is hidden. onSlide swaps them at full
        // expansion.
        title?.let {
            requireView().findViewById<TextView>(R.id.places_list_map_title).makeVisible()
            requireView().findViewById<TextView>(R.id.places_list_map_title).text = it
            requireView().findViewById<TextView>(R.id.places_list_map_toolbar_title).makeGone()
            requireView().findViewById<TextView>(R.id.places_list_map_toolbar_title).text = it
        }
        initRecycler()

        // Toggles between expanded and half-expanded and sets the icon at once. onStateChanged
        // sets the same icons when the state settles.
        requireView().findViewById<FloatingActionButton>(R.id.places_list_switch_button).setOnClickListener {
            if (behavior.state != BottomSheetBehavior.STATE_EXPANDED) {
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                requireView().findViewById<FloatingActionButton>(R.id.places_list_switch_button).setImageResource(R.drawable.ic_map_pin)
            } else {
                behavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
                requireView().findViewById<FloatingActionButton>(R.id.places_list_switch_button).setImageResource(R.drawable.ic_places_list)
            }
        }
        requireView().findViewById<ImageView>(R.id.places_list_back_button).setOnClickListener {
            presenter.onBackClick()
        }
    }

    /**
     * Returns early when the list already has the requested orientation. Horizontal mode attaches
     * the scroll listener, snap helper and page indicator; vertical mode detaches all three.
     */
    private fun setUpLayoutManager(forceVertical: Boolean = false) {
        val list = requireView().findViewById<RecyclerView>(R.id.places_list_map_recycler)
        val layoutManager = list.layoutManager as LinearLayoutManager
        if (forceVertical == (layoutManager.orientation == LinearLayoutManager.VERTICAL)) {
            return
        }

        layoutManager.orientation =
            if (forceVertical) LinearLayoutManager.VERTICAL else LinearLayoutManager.HORIZONTAL

        if (forceVertical) {
            list.removeOnScrollListener(horizontalScrollListener)
            itemsSnapHelper.attachToRecyclerView(null)
            requireView().findViewById<PageIndicator>(R.id.places_list_page_indicator).detachFromPager()
        } else {
            list.addOnScrollListener(horizontalScrollListener)
            itemsSnapHelper.attachToRecyclerView(list)
            requireView().findViewById<PageIndicator>(R.id.places_list_page_indicator).attachToRecyclerView(list, 0)
            // Calls the listener by hand so the item already in view is focused without waiting
            // for a scroll.
            horizontalScrollListener.onScrollStateChanged(list, RecyclerView.SCROLL_STATE_DRAGGING)
        }
    }

    private fun toggleMapButtons(show: Boolean) {
        // Is false when the map is null, because null == false is false. Then the locate button
        // uses 0.8 like the others.
        val wasLocationSettingsChecked = map?.isMyLocationEnabled == false
        requireView().findViewById<LinearLayout>(R.id.map_controls_group).getChildren().forEach {
            val finalValue =
                if (it.id == R.id.map_locate_me && wasLocationSettingsChecked) 0.4F else 0.8F
            it.fadeTo(show, finalValue, animated = true)
        }
    }

    companion object {

        /**
         * Bundle key for the serialized MapParams. The lazy fields and providePresenter all read
         * it.
         */
        private const val ARG_PLACES_PARAMS = "PlaceListMapFragment.params"
        private const val ANIMATION_DURATION = 300L

        const val TAG = "PlaceListMapFragment"

        /**
         * A null params value is stored as is. The readers then use their fallbacks: full-screen
         * allowed, no title and a FixedPlacesParams.
         */
        fun newInstance(params: MapParams?) = PlaceListMapFragment().apply {
            arguments = Bundle().apply {
                putSerializable(ARG_PLACES_PARAMS, params)
            }
        }
    }
}
