/*
 * Ties a map base fragment to a CustomBottomSheetBehavior sheet that holds one RecyclerView. After
 * the first layout, the sheet's stops are computed from measured heights. From then on, every
 * slide of the sheet picks the list's orientation, and a change swaps the snap, scroll and swipe
 * helpers and asks the presenter to rebuild the items. The presenter answers through the
 * FavoritesView methods, which refill the adapter and redraw markers, and carousel scrolling
 * reports the focused place back to it. Favourites are reloaded whenever the tab becomes visible.
 */
package ru.evnovel.guestapp.ui.features.favorites

import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.rx2.showInfoSnack2
import com.arellomobile.mvp.presenter.InjectPresenter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.plazius.model.recycler.DelegationAdapter
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import ru.platius.mobile.R
import ru.evnovel.guestapp.model.common.EmptyItem
import ru.evnovel.guestapp.model.common.StubItem
import ru.evnovel.guestapp.model.place.ShortPlace
import ru.evnovel.guestapp.ui.adapters.common.EmptyDelegate
import ru.evnovel.guestapp.ui.adapters.common.LoadingDelegate
import ru.evnovel.guestapp.ui.adapters.common.SpeedyLinearLayoutManager
import ru.evnovel.guestapp.ui.adapters.common.StubDelegate
import ru.evnovel.guestapp.ui.adapters.favorites_list.FavoritesTitleDelegate
import ru.evnovel.guestapp.ui.adapters.short_place_list.ShortPlaceDiffUtilsCallback
import ru.evnovel.guestapp.ui.adapters.short_place_list.ShortPlaceItemDelegate
import ru.evnovel.guestapp.ui.behavior.CustomBottomSheetBehavior
import ru.evnovel.guestapp.ui.features.place.PlaceActivity
import ru.evnovel.guestapp.ui.fragment.map.BaseMapFragment

/**
 * The favourites tab: the favourite places on the map, and in a sheet over it their list, a
 * carousel at the middle stop and a list grouped by city above it, where a row swiped to the left
 * shows a button that removes the place from the favourites.
 */
class FavoritesFragment : BaseMapFragment<FavoritesPresenter>(), FavoritesView {

    /**
     * Filled by Moxy through the fragment's presenter binder before the view methods are called;
     * it overrides the base fragment's abstract presenter.
     */
    @InjectPresenter
    internal override lateinit var presenter: FavoritesPresenter

    override val layoutId: Int
        get() = R.layout.fragment_favorites

    /**
     * Set in onViewCreated after initRecycler; onDestroyView checks isInitialized before using it.
     */
    private lateinit var behavior: CustomBottomSheetBehavior<CardView>
    private lateinit var itemDelegate: ShortPlaceItemDelegate
    /**
     * Its items are also read by position in focusPlace, the swipe handler and scrollListToPlace,
     * so those positions refer to the last list set here.
     */
    private val listAdapter = DelegationAdapter<DisplayableItem>()
    /**
     * Attached only while the list is horizontal, so the carousel stops on one card.
     */
    private val itemsSnapHelper = PagerSnapHelper()
    /**
     * Attached only while the list is vertical; in the carousel, swiping must scroll.
     */
    private lateinit var swipeToRemove: ItemTouchHelper

    /**
     * Looked up on each access; requireView throws once the view is gone.
     */
    private val recycler: RecyclerView
        get() = requireView().findViewById(R.id.favorites_recycler)

    private val bottomSheet: CardView
        get() = requireView().findViewById(R.id.favorites_bottom_sheet)

    /**
     * Fires on each scroll state change, including the idle state after a snap. With no completely
     * visible card the position is -1, and focusPlace ignores it.
     */
    private val horizontalScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            focusPlace(layoutManager.findFirstCompletelyVisibleItemPosition())
        }
    }

    /**
     * The switch button shows the map pin while the list is expanded and the list icon after
     * leaving that state; moves between the other states leave the icon as it is.
     */
    private val bottomSheetCallback = object : CustomBottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, oldState: Int, newState: Int) {
            val switchButton = requireView().findViewById<FloatingActionButton>(R.id.favorites_switch_button)
            if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                switchButton.setImageResource(R.drawable.ic_map_pin)
            } else if (oldState == BottomSheetBehavior.STATE_EXPANDED) {
                switchButton.setImageResource(R.drawable.ic_search_list)
            }
        }

        // Called many times per drag, but setUpLayoutManager returns early unless the orientation
        // flips. Example with anchorOffset 1444: a top of 1400 gives the vertical list, a top of
        // 1444 or more the carousel.
        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            // Above the middle stop the list is vertical and grouped by city; at it and below, a
            // carousel of the places alone.
            setUpLayoutManager(vertical = bottomSheet.top < behavior.anchorOffset)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecycler()
        behavior = CustomBottomSheetBehavior.from(bottomSheet)
        // From any state but expanded, including collapsed, the button expands the sheet; from
        // expanded it returns to the middle stop.
        requireView().findViewById<FloatingActionButton>(R.id.favorites_switch_button).setOnClickListener {
            behavior.state = if (behavior.state != BottomSheetBehavior.STATE_EXPANDED) {
                BottomSheetBehavior.STATE_EXPANDED
            } else {
                BottomSheetBehavior.STATE_HALF_EXPANDED
            }
        }
        // The stops of the sheet come from measured heights, so they are set after the first
        // layout pass.
        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removed first, so the sheet is set up once even though global layout fires
                // repeatedly.
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                initBottomSheet()
            }
        })
    }

    private fun initRecycler() {
        // Created here because it needs the presenter. onLocationUpdated uses it, so a location
        // that arrives before the view exists would hit an uninitialized property.
        itemDelegate = ShortPlaceItemDelegate(presenter::onPlaceClicked, presenter::isFavorite)
        listAdapter.addDelegates(
            itemDelegate,
            FavoritesTitleDelegate(),
            EmptyDelegate(),
            StubDelegate(presenter::onReloadClick),
            LoadingDelegate(R.layout.adapter_place_loader)
        )
        // setUpLayoutManager and the scroll listener cast this manager to LinearLayoutManager.
        recycler.layoutManager = SpeedyLinearLayoutManager(requireContext())
        recycler.adapter = listAdapter
        // Title, empty and stub rows are not ShortPlace and are ignored, and getOrNull skips a
        // position the list no longer has.
        swipeToRemove = ItemTouchHelper(FavoritesItemTouchHelper(requireContext()) { position ->
            (listAdapter.items.getOrNull(position) as? ShortPlace)?.let(presenter::removeFromFavorites)
        })
        // The list starts vertical, as the presenter's items do.
        swipeToRemove.attachToRecyclerView(recycler)
    }

    private fun initBottomSheet() {
        // The layout listener can fire after the view is gone; nothing is set up then.
        view ?: return
        val rootHeight = requireView().measuredHeight
        // Example: a 60px title and a 32px margin give a peek of 60 + 64 = 124px.
        val peekHeight = requireView().findViewById<TextView>(R.id.favorites_title).measuredHeight +
            resources.getDimension(R.dimen.default_margin).toInt() * 2
        behavior.isHideable = false
        behavior.peekHeight = peekHeight
        // Example: root 2000, peek 124, container 400 and margin 32 give 1444, so at the middle
        // stop 556px of sheet show: the peek strip, the carousel and one margin.
        behavior.anchorOffset = rootHeight - peekHeight -
            resources.getDimension(R.dimen.short_place_container_height).toInt() -
            resources.getDimension(R.dimen.default_margin).toInt()
        // Turns fitToContents off, so the half-expanded stop exists before the state is set to it.
        behavior.setSkipAnchored(false)
        behavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
        behavior.addBottomSheetCallback(bottomSheetCallback)
        // Matches the middle stop just set. Because the list starts vertical, this call does
        // switch and tells the presenter.
        setUpLayoutManager(vertical = false)
    }

    /**
     * The carousel snaps to one card and focuses the card's place on the map; the vertical list
     * lets rows be swiped away. The presenter rebuilds the items for the new orientation.
     */
    private fun setUpLayoutManager(vertical: Boolean) {
        // Returns early when the orientation is unchanged, so repeated slides neither reattach
        // helpers nor make the presenter rebuild.
        val layoutManager = recycler.layoutManager as LinearLayoutManager
        val orientation = if (vertical) RecyclerView.VERTICAL else RecyclerView.HORIZONTAL
        if (layoutManager.orientation == orientation) return

        layoutManager.orientation = orientation
        if (vertical) {
            recycler.removeOnScrollListener(horizontalScrollListener)
            // Passing null detaches a helper; each helper is attached only in the orientation that
            // uses it.
            itemsSnapHelper.attachToRecyclerView(null)
            swipeToRemove.attachToRecyclerView(recycler)
        } else {
            swipeToRemove.attachToRecyclerView(null)
            recycler.addOnScrollListener(horizontalScrollListener)
            itemsSnapHelper.attachToRecyclerView(recycler)
        }
        // The presenter rebuilds the items for the new orientation and shows them through
        // showContent.
        presenter.onRecyclerOrientationChanged(vertical)
    }

    private fun focusPlace(position: Int) {
        // A -1 or a non-place row ends here, as does a map that is not ready yet.
        val place = listAdapter.items.getOrNull(position) as? ShortPlace ?: return
        val googleMap = map ?: return
        presenter.onCarouselPlaceFocused(
            googleMap.cameraPosition.zoom,
            place,
            shouldMoveCameraToPlace(place, 0, bottomSheet.top)
        )
    }

    override fun showContent(favorites: List<DisplayableItem>, focusOnFirstElement: Boolean, loadingState: Boolean) {
        // Diffed with ShortPlaceDiffUtilsCallback, so only changed rows are rebound.
        listAdapter.set(favorites, ::ShortPlaceDiffUtilsCallback)
        // Focus moves to the first place only when asked, not while loading, and with at least one
        // item.
        if (focusOnFirstElement && !loadingState && favorites.isNotEmpty()) {
            recycler.scrollToPosition(0)
            focusPlace(0)
        }
        // Markers are redrawn at the current zoom only once the map exists.
        map?.let { presenter.redrawMarkers(it.cameraPosition.zoom) }
    }

    override fun showEmpty() {
        // A single empty row replaces the list, and the markers are redrawn as in showContent.
        listAdapter.set(listOf(EmptyItem(getString(R.string.favorites_empty))), ::ShortPlaceDiffUtilsCallback)
        map?.let { presenter.redrawMarkers(it.cameraPosition.zoom) }
    }

    override fun showError(text: String) {
        // The stub row's reload button goes to presenter.onReloadClick through StubDelegate.
        listAdapter.set(listOf(StubItem(text)), ::ShortPlaceDiffUtilsCallback)
        // Posted to the main looper, so a call from any thread shows the message.
        Handler(Looper.getMainLooper()).post {
            // If the fragment has left its activity by the time this runs, no snack is shown.
            activity?.let { showInfoSnack2(it, text) }
        }
    }

    override fun hideBottomSheet() {
        // An expanded list is left open; any other state, such as the middle stop, collapses.
        if (behavior.state != BottomSheetBehavior.STATE_EXPANDED) {
            behavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    override fun scrollListToPlace(place: ShortPlace) {
        // indexOf gives -1 for a place not in the list, and the scroll then goes to position 0.
        val position = listAdapter.items.indexOf(place)
        behavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
        // Posted so the scroll runs after the sheet's state change has been laid out.
        view?.post {
            recycler.smoothScrollToPosition(maxOf(position, 0))
        }
    }

    override fun close() {
        requireActivity().onBackPressed()
    }

    override fun switchToPlacesScreen(placeId: Long, source: Events.PlaceScreenSource, name: String?) {
        // The source's value goes into the intent along with the place id and name.
        startActivity(PlaceActivity.getIntent(requireContext(), placeId, source.value, name))
    }

    override fun onLocationUpdated(location: Location) {
        // The delegate gets the location to use when it binds place rows.
        itemDelegate.updateUserLocation(location)
    }

    /**
     * Location errors are ignored here.
     */
    override fun onLocationUpdateError(error: Throwable) = Unit

    override fun showMapLoadingError() = Unit

    /**
     * Leaves half a margin of map padding at the bottom.
     */
    override fun correctMapActiveZone() {
        map?.setPadding(0, 0, 0, resources.getDimension(R.dimen.default_margin_half).toInt())
    }

    /**
     * The favourites change on other screens (a place's page, the feed), so they are loaded again
     * each time the tab shows.
     */
    override fun onResume() {
        super.onResume()
        // A hidden tab also resumes, so only a visible one reloads; onHiddenChanged covers the tab
        // being shown later.
        if (!isHidden) presenter.updateFavorites()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) presenter.updateFavorites()
    }

    override fun onDestroyView() {
        // Skipped if the view was never set up; removing a callback that was never added does
        // nothing.
        if (::behavior.isInitialized) behavior.removeBottomSheetCallback(bottomSheetCallback)
        super.onDestroyView()
    }

    companion object {
        /**
         * Takes no arguments; the tab needs none.
         */
        fun newInstance(): FavoritesFragment = FavoritesFragment()
    }
}
