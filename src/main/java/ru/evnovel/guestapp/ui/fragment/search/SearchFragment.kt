/*
 * Shows search results both as map markers and in a list inside a draggable bottom sheet, while
 * the presenter supplies content and receives user actions. onViewCreated runs initViews, which
 * sets up the sheet behavior, delegates and recycler. It then waits for the first layout pass so
 * initBottomSheet can size the sheet from measured heights. As the sheet slides, the callbacks
 * switch the list between a snapping horizontal carousel below the anchor and a vertical list
 * above it, fade the title and map controls, and report settled states to the presenter. Scroll
 * listeners track drag direction to report scroll segments, and the sheet offset and last settled
 * state survive through the saved-state bundle.
 */
package ru.evnovel.guestapp.ui.fragment.search

import android.annotation.SuppressLint
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.transition.AutoTransition
import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import com.arellomobile.mvp.presenter.InjectPresenter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.plazius.model.recycler.DelegationAdapter
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import com.redmadrobot.plazius.ui.adapter.DataDiffResult
import app.rx2.dp
import extensions.fadeTo
import extensions.getBottomPadding
import app.rx2.getChildren
import extensions.getIntegerSetExtra
import extensions.getNullableInt
import app.rx2.getStatusBarHeight
import app.rx2.makeGone
import app.rx2.makeVisible
import extensions.putNullableInt
import app.rx2.setVisibleIf
import app.rx2.setVisibleOrInvisible
import app.rx2.showInfoSnack2
import kotlin.math.roundToInt
import ru.platius.mobile.R
import ru.evnovel.guestapp.model.place.ShortPlace
import ru.evnovel.guestapp.presentation.presenter.search.SearchPresenter
import ru.evnovel.guestapp.presentation.view.main_search.SearchView
import ru.evnovel.guestapp.ui.activity.active_search.ActiveSearchActivity
import ru.evnovel.guestapp.ui.activity.main_search.TagGroupsActivity
import ru.evnovel.guestapp.ui.adapters.common.EmptyDelegate
import ru.evnovel.guestapp.ui.adapters.common.LoadingDelegate
import ru.evnovel.guestapp.ui.adapters.common.SpeedyLinearLayoutManager
import ru.evnovel.guestapp.ui.adapters.common.StubDelegate
import ru.evnovel.guestapp.ui.adapters.short_place_list.ShortPlaceItemDelegate
import ru.evnovel.guestapp.ui.behavior.CustomBottomSheetBehavior
import ru.evnovel.guestapp.ui.decorator.place.ShortPlaceItemDecorator
import ru.evnovel.guestapp.ui.features.place.PlaceActivity
import ru.evnovel.guestapp.ui.fragment.map.BaseMapFragment
import ru.evnovel.guestapp.ui.model.PriceLevel
import ru.evnovel.guestapp.ui.model.dto.SearchParamsData
import ru.evnovel.guestapp.ui.view.SearchFilterView
import ru.evnovel.guestapp.ui.view.pageindicator.PageIndicator

@Suppress("LeakingThis")
class SearchFragment : BaseMapFragment<SearchPresenter>(), SearchView {

    /**
     * Assigned by SearchFragmentPresentersBinder.bind with the SearchPresenter that its
     * providePresenter creates.
     */
    @InjectPresenter
    internal override lateinit var presenter: SearchPresenter

    /**
     * Created in initViews from the sheet card and configured with peek height, anchor and
     * callback only later, in initBottomSheet.
     */
    private lateinit var behavior: CustomBottomSheetBehavior<CardView>
    /**
     * Reset to false in onViewCreated and set to true on the first global layout, so each new view
     * configures the sheet and adds its callback once.
     */
    internal var isBottomSheetInitiated = false

    /**
     * The three delegates are built in initRecycler; onSlide pushes an offset into the stub and
     * empty delegates on every slide step.
     */
    private lateinit var itemDelegate: ShortPlaceItemDelegate
    private lateinit var stubDelegate: StubDelegate
    private lateinit var emptyDelegate: EmptyDelegate

    /**
     * Captured when the sheet leaves EXPANDED and sent to presenter.onSearchHide on reaching
     * HALF_EXPANDED; it is not cleared afterwards, so each later HALF_EXPANDED sends the latest
     * captured value again.
     */
    private var searchListHideData: SearchListHideData? = null
    /**
     * Set by handleScrollStarted and read by handleScrollFinished; null means the scroll began on
     * a non-place row, and no segment is reported.
     */
    private var searchPlaceListScrollStartData: SearchListScrollStartData? = null

    /**
     * Holds only settled states (collapsed, expanded, half-expanded, hidden). It is written to the
     * bundle, restored in onViewStateRestored and reapplied in initBottomSheet.
     */
    private var lastStableBottomSheetState: Int? = null

    /**
     * Full corner radius and bar elevation; calculateBottomSheetAppearance scales both by a factor
     * between 0 and 1.
     */
    private val DEFAULT_RADIUS: Float by lazy { dp(16) }
    private val DEFAULT_ELEVATION: Float by lazy { dp(4) }

    /**
     * Latest slide offset, with NaN replaced by 1; it drives calculateBottomSheetAppearance and is
     * saved across recreation.
     */
    private var bottomSheetOffset: Float = 0f

    /**
     * This first instance has no delegates; initRecycler replaces it with the adapter that the
     * recycler actually uses.
     */
    private var listAdapter = DelegationAdapter<DisplayableItem>()

    /**
     * Attached only while the list is horizontal, so the carousel stops on whole items.
     */
    private val itemsSnapHelper = PagerSnapHelper()

    /**
     * NONE means no scroll segment is being tracked; any other value is the direction of the
     * segment in progress.
     */
    private var scrollDirection = ScrollDirection.NONE


    /**
     * Added only in horizontal mode. On each scroll state change it focuses the first completely
     * visible item. A position of -1 does nothing, because focusPlace's getOrNull returns null.
     */
    private val horizontalScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            val layoutManager = view!!.findViewById<RecyclerView>(R.id.places_list_map_recycler).layoutManager as LinearLayoutManager
            val pos = layoutManager.findFirstCompletelyVisibleItemPosition()
            focusPlace(pos)
        }
    }

    /**
     * Translates sheet movement into list layout, map controls, indicator and fab state, and
     * notifies the presenter.
     */
    private val bottomSheetCallback = object : CustomBottomSheetBehavior.BottomSheetCallback() {
        @SuppressLint("SwitchIntDef")
        override fun onStateChanged(view: View, oldState: Int, newState: Int) {
            // Callbacks can still arrive while the fragment has no activity; the early return
            // keeps them from touching views or the presenter then.
            activity ?: return

            presenter.onListStateChanged(newState)
            // Map controls fade in only when the sheet is collapsed, and fade out in every other
            // state.
            toggleMapButtons(newState == BottomSheetBehavior.STATE_COLLAPSED)

            // The page dots are active only in HALF_EXPANDED, the state in which the list is a
            // horizontal carousel.
            this@SearchFragment.view!!.findViewById<PageIndicator>(R.id.indicator).isDotsDisabled =
                newState != BottomSheetBehavior.STATE_HALF_EXPANDED

            val fab = this@SearchFragment.view!!.findViewById<FloatingActionButton>(R.id.fab)
            // The fab shows the map pin while the list fills the screen and switches back to the
            // list icon once the sheet leaves EXPANDED.
            if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                fab.setImageResource(R.drawable.ic_map_pin)
            }
            else if (oldState == BottomSheetBehavior.STATE_EXPANDED) {
                fab.setImageResource(R.drawable.ic_search_list)
            }

            // Dragging and settling are excluded, so a restore always returns to a state the sheet
            // can rest in.
            if (newState in arrayOf(
                    BottomSheetBehavior.STATE_COLLAPSED,
                    BottomSheetBehavior.STATE_EXPANDED,
                    BottomSheetBehavior.STATE_HALF_EXPANDED,
                    BottomSheetBehavior.STATE_HIDDEN
                )
            ) {
                lastStableBottomSheetState = newState
            }

            // Leaving the full-screen list records its last completely visible place, so the
            // presenter can be told where the user stopped.
            if (oldState == BottomSheetBehavior.STATE_EXPANDED) {
                saveLastVisibleItem()
            }

            if (newState == BottomSheetBehavior.STATE_HALF_EXPANDED) {
                searchListHideData?.apply {
                    presenter.onSearchHide(this.lastVisiblePlaceId, this.lastVisiblePlacePosition)
                }
            }
        }

        // slideOffset is 0 at the collapsed position and 1 when fully expanded. Everything below
        // is recomputed on each step of the drag.
        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            activity ?: return
            bottomSheetOffset = if (slideOffset.isNaN()) 1f else slideOffset
            calculateBottomSheetAppearance()

            // A sheet top above the anchor means the sheet is above half height, and the list
            // becomes vertical there.
            val isFullscreen = view!!.findViewById<CardView>(R.id.places_list_bottom_sheet).top < behavior.anchorOffset

            setUpLayoutManager(vertical = isFullscreen)

            // The list fades in over the first fifth of the slide: an offset of 0.1 gives alpha
            // 0.5, and from 0.2 on it is opaque.
            view!!.findViewById<RecyclerView>(R.id.places_list_map_recycler).alpha = slideOffset / 0.2f

            view!!.findViewById<RecyclerView>(R.id.places_list_map_recycler)
                .setVisibleOrInvisible(
                    slideOffset > 0f
                )

            // Ranges from -1 (sheet at the parent's bottom) through 0 (at the anchor) to 1 (fully
            // expanded), so the delegates receive 2 down to 0.
            val stubOffset = calculateStubAnchorOffset(bottomSheet)
            stubDelegate.setOffset(1f - stubOffset)
            emptyDelegate.setOffset(1f - stubOffset)

            // The title fades in over the top 40 % of the slide: 0.6 gives 0, 0.8 gives 0.5 and 1
            // gives 1.
            val titleAlapha = (slideOffset - 0.6f) / 0.4f

            view!!.findViewById<TextView>(R.id.places_list_map_title).apply {
                alpha = titleAlapha

                // Gone rather than invisible when faded out or empty, so an empty title takes no
                // space in the expanded list.
                if (titleAlapha > 0f && text.isNotEmpty()) makeVisible()
                else makeGone()
            }
        }

        // peekHeight here is parentHeight minus the sheet's height, which is the sheet's top when
        // fully expanded. Example: with parent 2000, sheet 1800 and anchor 1000, a top of 1500
        // gives -500/1000 = -0.5, and a top of 600 gives 400/800 = 0.5.
        private fun calculateStubAnchorOffset(view: View): Float {
            val parentHeight = (view.parent as ViewGroup).height
            val peekHeight = parentHeight - view.height

            val anchorOffset = behavior.anchorOffset

            return if (view.top > anchorOffset) {
                (anchorOffset - view.top).toFloat() / (parentHeight - anchorOffset)
            }
            else {
                (anchorOffset - view.top).toFloat() / (anchorOffset - peekHeight)
            }
        }
    }

    /**
     * Reads measured heights, so it must run after layout; tryToInitBottomSheet calls it from a
     * one-shot global layout listener.
     */
    internal fun initBottomSheet() {
        val rootView = view ?: return
        view!!.findViewById<PageIndicator>(R.id.indicator).isDotsDisabled = true

        // The sheet is as tall as the root minus the toolbar, so when fully expanded it stops just
        // below the toolbar.
        view!!.findViewById<CardView>(R.id.places_list_bottom_sheet).layoutParams.height =
            rootView.measuredHeight - view!!.findViewById<ConstraintLayout>(R.id.main_search_toolbar).measuredHeight

        // The bottom navigation is looked up among the grandparent's children, and first throws if
        // no child has that id.
        val bnvContent = ((rootView.parent.parent) as ViewGroup).getChildren()
            .first {
                it.id == R.id.bottom_navigation
            }

        // The collapsed sheet shows the filter bar with its padding, the page indicator and a
        // margin, plus room for the bottom navigation that overlaps it.
        val peekHeight = view!!.findViewById<SearchFilterView>(R.id.places_list_bottom_filter_view).measuredHeight +
            view!!.findViewById<SearchFilterView>(R.id.places_list_bottom_filter_view).getBottomPadding() +
            bnvContent.measuredHeight +
            view!!.findViewById<PageIndicator>(R.id.indicator).measuredHeight +
            resources.getDimension(R.dimen.default_margin).toInt()

        // The anchor sits one short-place card, one margin and the title's height above the
        // collapsed sheet, so half expansion shows a single carousel row.
        val fullAnchor = rootView.measuredHeight -
            peekHeight -
            resources.getDimension(R.dimen.short_place_container_height).toInt() -
            resources.getDimension(R.dimen.default_margin).toInt() -
            view!!.findViewById<TextView>(R.id.places_list_map_title).measuredHeight

        // The form behind the sheet ends half a margin below the collapsed sheet's top.
        view!!.findViewById<ConstraintLayout>(R.id.tb_form).layoutParams.height =
            rootView.measuredHeight +
            resources.getDimension(R.dimen.default_margin_half).toInt() -
            peekHeight

        view!!.findViewById<ConstraintLayout>(R.id.tb_form).requestLayout()

        behavior.isHideable = false
        // Reapplies the settled state restored from the bundle, if any, before the peek height and
        // anchor are set.
        lastStableBottomSheetState?.let { behavior.state = it }
        behavior.peekHeight = peekHeight
        behavior.anchorOffset = fullAnchor
        behavior.isSkipAnchored = false
        behavior.addBottomSheetCallback(bottomSheetCallback)
    }

    /**
     * Returns -1 when no item is completely visible, and also for any manager that is not a
     * LinearLayoutManager.
     */
    private fun findFirstVisibleItemPos(recycler: RecyclerView): Int {
        return when (val manager = recycler.layoutManager) {
            is LinearLayoutManager -> manager.findFirstCompletelyVisibleItemPosition()
            else -> {
                timber.log.Timber.tag(TAG).e("Wrong RecyclerView layout manager type!")
                -1
            }
        }
    }

    private fun findLastVisibleItemPos(recycler: RecyclerView): Int {
        return when (val manager = recycler.layoutManager) {
            is LinearLayoutManager -> manager.findLastCompletelyVisibleItemPosition()
            else -> {
                timber.log.Timber.tag(TAG).e("Wrong RecyclerView layout manager type!")
                -1
            }
        }
    }

    /**
     * The offset is clamped to [0.7, 1] and mapped to a factor from 1 down to 0. For example, 0.85
     * gives 0.5, which halves both the radius and the elevation. Below 0.7 both stay at full
     * value.
     */
    private fun calculateBottomSheetAppearance() {
        val correctedOffset = Math.max(0.7f, bottomSheetOffset).coerceAtMost(1f)
        val calc = (1f - correctedOffset) / 0.3f

        view!!.findViewById<CardView>(R.id.places_list_bottom_sheet).radius = (DEFAULT_RADIUS * calc).roundToInt().toFloat()

        view!!.findViewById<View>(R.id.bar_container).elevation = DEFAULT_ELEVATION * calc
        // Uses the unclamped offset, so it matches the title fade in onSlide: 0 at 0.6 and 1 at
        // full expansion.
        view!!.findViewById<View>(R.id.search_title_container).alpha = (bottomSheetOffset - 0.6f) / 0.4f
    }

    /**
     * Needs the injected presenter, because the delegates take its method references; it must run
     * before any slide or content callback uses the delegates.
     */
    private fun initRecycler() {
        itemDelegate = ShortPlaceItemDelegate(presenter::onPlaceClicked, presenter::isFavorite)
        stubDelegate = StubDelegate(presenter::onReloadClicked)
        emptyDelegate = EmptyDelegate(presenter::onClearFiltersClicked)

        // setUpLayoutManager and the horizontal listener cast this manager to LinearLayoutManager,
        // so it must stay one.
        val layoutManager = SpeedyLinearLayoutManager(requireContext())

        view!!.findViewById<RecyclerView>(R.id.places_list_map_recycler).apply {
            this.layoutManager = layoutManager
            // The same duration is applied to add, remove and move animations.
            itemAnimator?.addDuration = ANIMATION_DURATION
            itemAnimator?.removeDuration = ANIMATION_DURATION
            itemAnimator?.moveDuration = ANIMATION_DURATION
        }

        listAdapter = DelegationAdapter<DisplayableItem>().apply {
            addDelegates(
                *arrayOf(
                    itemDelegate,
                    emptyDelegate,
                    stubDelegate,
                    LoadingDelegate(R.layout.adapter_place_loader)
                )
            )
        }

        view!!.findViewById<RecyclerView>(R.id.places_list_map_recycler).adapter = listAdapter
        view!!.findViewById<RecyclerView>(R.id.places_list_map_recycler).addItemDecoration(ShortPlaceItemDecorator())

        // Starts in vertical mode; if the manager is already vertical, the call returns without
        // touching listeners or the snap helper.
        setUpLayoutManager(true)

        view!!.findViewById<RecyclerView>(R.id.places_list_map_recycler).addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    triggerScrollStateChanged(recyclerView, newState)
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)

                    checkScrollDirection(recyclerView, dx, dy)
                }
            }
        )
    }

    /**
     * A drag that starts with nothing tracked opens a segment. Reaching idle with a segment open
     * closes and reports it.
     */
    private fun triggerScrollStateChanged(view: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING && scrollDirection == ScrollDirection.NONE) {
            handleScrollStarted(view)
            return
        }

        if (newState == RecyclerView.SCROLL_STATE_IDLE && scrollDirection != ScrollDirection.NONE) {
            scrollDirection = ScrollDirection.NONE
            handleScrollFinished(view)
        }
    }

    /**
     * The first movement only records a direction. A later change of direction closes the current
     * segment and opens a new one at the current position. dx is tested before dy, so horizontal
     * movement wins when both are nonzero.
     */
    private fun checkScrollDirection(view: RecyclerView, dx: Int, dy: Int) {
        if (scrollDirection == ScrollDirection.NONE) {
            if (dx > 0) scrollDirection = ScrollDirection.RIGHT
            else if (dx < 0) scrollDirection = ScrollDirection.LEFT
            else if (dy > 0) scrollDirection = ScrollDirection.DOWN
            else if (dy < 0) scrollDirection = ScrollDirection.UP
            return
        }

        if (dx > 0 && scrollDirection != ScrollDirection.RIGHT) {
            scrollDirection = ScrollDirection.RIGHT
            handleScrollFinished(view)
            handleScrollStarted(view)
            return
        }

        if (dx < 0 && scrollDirection != ScrollDirection.LEFT) {
            scrollDirection = ScrollDirection.LEFT
            handleScrollFinished(view)
            handleScrollStarted(view)
            return
        }

        if (dy > 0 && scrollDirection != ScrollDirection.DOWN) {
            scrollDirection = ScrollDirection.DOWN
            handleScrollFinished(view)
            handleScrollStarted(view)
            return
        }

        if (dy < 0 && scrollDirection != ScrollDirection.UP) {
            scrollDirection = ScrollDirection.UP
            handleScrollFinished(view)
            handleScrollStarted(view)
            return
        }
    }

    /**
     * Only a ShortPlace at the first completely visible position starts a segment; any other row
     * stores null, so the matching finish reports nothing.
     */
    private fun handleScrollStarted(view: RecyclerView) {
        val listStartPosition = findFirstVisibleItemPos(view)
        if (listStartPosition == -1) {
            return
        }

        val item = listAdapter.getItem(listStartPosition)
        val data = if (item is ShortPlace) {
            SearchListScrollStartData(item.idAfisha, listStartPosition)
        }
        else {
            null
        }
        searchPlaceListScrollStartData = data
    }

    /**
     * Compares the current first visible position with the start. From 3 to 5 is ASCENDING, while
     * 5 to 3, or staying at 3, is DESCENDING. The start data is left in place for later calls.
     */
    private fun handleScrollFinished(view: RecyclerView) {
        searchPlaceListScrollStartData ?: return

        val currentListPosition = findFirstVisibleItemPos(view)

        if (currentListPosition != -1) {
            val direction = if (currentListPosition > searchPlaceListScrollStartData!!.listStartPositionNumber) {
                Events.SearchResultsScrollDirection.ASCENDING
            }
            else {
                Events.SearchResultsScrollDirection.DESCENDING
            }
            presenter.onSearchResultScrolled(
                direction,
                searchPlaceListScrollStartData!!.listStartPositionId,
                searchPlaceListScrollStartData!!.listStartPositionNumber
            )
        }
    }

    /**
     * Runs only while the fragment is visible and only once per view, since the flag is set on the
     * first layout pass. The one-shot listener removes itself so a later relayout does not add the
     * callback again.
     */
    private fun tryToInitBottomSheet() {
        // onHiddenChanged calls this again, so a fragment that was hidden when its view was
        // created gets its sheet set up once it is shown.
        if (!isBottomSheetInitiated && this.isVisible) {
            this.view?.apply {
                viewTreeObserver.addOnGlobalLayoutListener(
                    object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            isBottomSheetInitiated = true
                            initBottomSheet()
                            viewTreeObserver.removeOnGlobalLayoutListener(this)
                        }
                    }
                )
            }
        }
    }

    /**
     * Arguments are consumed once: clearing them keeps a later onHiddenChanged from resending the
     * same parameters. A missing or differently typed extra yields null and is ignored.
     */
    private fun processArguments() {
        val data = arguments?.getSerializable(EXTRA_SEARCH_DATA) as? SearchParamsData
        if (data != null) {
            presenter.onParamsReceived(data)
        }
        arguments = null
    }

    /**
     * Non-place rows or no fully visible row leave the previous searchListHideData unchanged.
     */
    private fun saveLastVisibleItem() {
        val rv = view!!.findViewById<RecyclerView>(R.id.places_list_map_recycler)

        val pos = findLastVisibleItemPos(rv)

        if (pos == -1) {
            return
        }

        val item = listAdapter.getItem(pos)

        if (item !is ShortPlace) return

        searchListHideData = SearchListHideData(item.idAfisha, pos)
    }

    /**
     * A missing map counts as ready. With a map whose my-location layer is off, the locate-me
     * button fades to 0.4 instead of 0.8.
     */
    private fun toggleMapButtons(show: Boolean) {
        val mapReady = (map == null || map!!.isMyLocationEnabled)
        view!!.findViewById<LinearLayout>(R.id.map_controls_group)
            .getChildren().forEach {
                val alpha =
                    if (it.id == R.id.map_locate_me && !mapReady) 0.4f
                    else 0.8f

                it.fadeTo(
                    show,
                    alpha,
                    true
                )
            }
    }

    /**
     * Returns early when the orientation already matches, so onSlide can call it on every slide
     * step at little cost.
     */
    private fun setUpLayoutManager(vertical: Boolean = false) {
        val manager = view!!.findViewById<RecyclerView>(R.id.places_list_map_recycler).layoutManager as LinearLayoutManager

        val orientation =
            if (vertical) RecyclerView.VERTICAL
            else RecyclerView.HORIZONTAL

        if (orientation == manager.orientation) return

        val rv = view!!.findViewById<RecyclerView>(R.id.places_list_map_recycler)

        manager.orientation = orientation
        if (vertical) {
            rv.removeOnScrollListener(horizontalScrollListener)
            itemsSnapHelper.attachToRecyclerView(null)
            view!!.findViewById<PageIndicator>(R.id.indicator).detachFromPager()
        }
        else {
            rv.addOnScrollListener(horizontalScrollListener)
            itemsSnapHelper.attachToRecyclerView(rv)
            view!!.findViewById<PageIndicator>(R.id.indicator).attachToRecyclerView(rv, 0)
            // A synthetic state change runs the focus logic at once, so the item shown on
            // switching to the carousel is reported without waiting for a real scroll.
            horizontalScrollListener.onScrollStateChanged(
                view!!.findViewById<RecyclerView>(R.id.places_list_map_recycler),
                RecyclerView.SCROLL_STATE_DRAGGING
            )
        }
    }

    /**
     * Swaps the search icon and the progress bar with an animated transition. Invisible instead of
     * gone keeps the toolbar layout from shifting.
     */
    private fun toggleToolbarLoader(show: Boolean) {
        TransitionManager.beginDelayedTransition(
            view!!.findViewById<FrameLayout>(R.id.loader_container),
            AutoTransition()
        )

        view!!.findViewById<ImageView>(R.id.feed_search_main_icon).setVisibleOrInvisible(!show)
        view!!.findViewById<ProgressBar>(R.id.main_search_toolbar_loader).setVisibleOrInvisible(show)
    }

    /**
     * The map controls start hidden and fully transparent; toggleMapButtons fades them in later.
     */
    private fun initViews() {
        view!!.findViewById<LinearLayout>(R.id.map_controls_group)
            .getChildren().forEach<View> {
                it.alpha = 0f
                it.makeGone()
            }

        behavior = CustomBottomSheetBehavior.from(view!!.findViewById<CardView>(R.id.places_list_bottom_sheet))

        initRecycler()

        // The fab toggles between the full-screen list and half expansion, never collapse, and
        // updates its own icon right away.
        view!!.findViewById<FloatingActionButton>(R.id.fab).setOnClickListener {
            if (behavior.state != BottomSheetBehavior.STATE_EXPANDED) {
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                (view!!.findViewById(R.id.fab) as FloatingActionButton).setImageResource(R.drawable.ic_map_pin)
            }
            else {
                behavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
                (view!!.findViewById(R.id.fab) as FloatingActionButton).setImageResource(R.drawable.ic_search_list)
            }
        }

        (view!!.findViewById<View>(R.id.bar_container).layoutParams as ViewGroup.MarginLayoutParams).apply {
            // The margins grow by the status bar height on every call, so this must run once per
            // fresh view, as it does from onViewCreated.
            topMargin += resources.getStatusBarHeight()
        }

        (view!!.findViewById<FloatingActionButton>(R.id.fab).layoutParams as ViewGroup.MarginLayoutParams).apply {
            topMargin += resources.getStatusBarHeight()
        }

        view!!.findViewById<View>(R.id.bar_container).setOnClickListener {
            presenter.onSearchClicked()
        }

        view!!.findViewById<ImageView>(R.id.search_text_clear).setOnClickListener {
            presenter.onClearSearchClicked()
            view!!.findViewById<ImageView>(R.id.search_text_clear).makeGone()
        }

        view!!.findViewById<SearchFilterView>(R.id.places_list_bottom_filter_view).initClicks(
            presenter::onFilterClicked,
            presenter::onAllFiltersClick
        )
    }

    override val layoutId: Int
        get() = R.layout.fragment_main_search

    override fun initFiltersView(costRates: List<PriceLevel>) {
        view!!.findViewById<SearchFilterView>(R.id.places_list_bottom_filter_view).priceLevels = costRates
    }

    /**
     * Shown only while the list is full screen; onSlide also toggles visibility as the sheet
     * moves.
     */
    override fun setTitle(title: String) {
        view!!.findViewById<TextView>(R.id.places_list_map_title).setVisibleIf(
            title.isNotEmpty() && behavior.state == BottomSheetBehavior.STATE_EXPANDED
        )
        view!!.findViewById<TextView>(R.id.places_list_map_title).text = title
    }

    override fun setQuery(text: String, show: Boolean) {
        TransitionManager.beginDelayedTransition(
            view!!.findViewById<ConstraintLayout>(R.id.main_search_toolbar),
            AutoTransition()
        )
        view!!.findViewById<TextView>(R.id.tv_toolbar_title).text = text

        view!!.findViewById<ImageView>(R.id.search_text_clear).setVisibleIf(show)
    }

    /**
     * Only the bottom padding is set, to half the default margin.
     */
    override fun correctMapActiveZone() {
        map?.setPadding(
            0,
            0,
            0,
            resources.getDimension(R.dimen.default_margin_half).toInt()
        )
    }

    override fun onLocationUpdated(location: Location) {
        itemDelegate.updateUserLocation(location)
    }

    override fun onLocationUpdateError(throwable: Throwable) {}

    override fun showToolbarLoader() {
        toggleToolbarLoader(true)
    }

    /**
     * Leaves a full-screen list alone and otherwise moves the sheet to half expansion.
     * hideBottomSheet below likewise collapses only a sheet that is not expanded.
     */
    override fun showBottomSheet() {
        if (behavior.state != BottomSheetBehavior.STATE_EXPANDED) behavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
    }

    override fun hideBottomSheet() {
        if (behavior.state != BottomSheetBehavior.STATE_EXPANDED) behavior.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    override fun showMapLoadingError() {}

    /**
     * Always stops the toolbar loader. A diff without a result leaves the list unchanged.
     */
    override fun showContent(diff: DataDiffResult<out List<DisplayableItem>>, scrollToFirst: Boolean) {
        toggleToolbarLoader(false)

        if (diff.result != null) {

            listAdapter.set(diff.data, diff.result!!)
        }

        // Jumping to the first item needs both a ShortPlace in first position and a map to read
        // the zoom from; otherwise nothing moves.
        if (scrollToFirst) {
            val place = diff.data.firstOrNull() as? ShortPlace
            val zoom = map?.let { it.cameraPosition.zoom }

            if (place != null && zoom != null) {
                view!!.findViewById<RecyclerView>(R.id.places_list_map_recycler).scrollToPosition(0)
                presenter.onCarouselPlaceFocused(zoom, place, false)
            }
        }

        // Markers are redrawn at the current zoom whenever a map exists, even when the list itself
        // was not updated.
        map?.let {
            presenter.redrawMarkers(it.cameraPosition.zoom)
        }
    }

    /**
     * Posted to the main looper so callers on other threads can use it; requireActivity runs when
     * the post executes, not when it is queued.
     */
    override fun showError(text: String) {
        Handler(Looper.getMainLooper()).post {
            showInfoSnack2(requireActivity(), text)
        }
    }

    override fun switchToPlacesScreen(
        placeId: Long,
        source: Events.PlaceScreenSource,
        query: String?
    ) {
        // The screen source is chosen from the sheet: SEARCH_TABLE when the list is expanded,
        // SEARCH_MAP otherwise.
        val finSource =
            if (behavior.state == BottomSheetBehavior.STATE_EXPANDED) Events.PlaceScreenSource.SEARCH_TABLE
            else Events.PlaceScreenSource.SEARCH_MAP

        startActivity(
            PlaceActivity.getIntent(requireContext(), placeId, finSource.value, query)
        )
    }

    override fun switchToTagsScreen(selectedTagIds: Set<Int>) {
        startActivityForResult(
            TagGroupsActivity.getIntent(requireContext(), selectedTagIds),
            REQUEST_TAGS
        )
    }

    /**
     * The query handed over is the toolbar text with the active-search title prefix removed. The
     * zero transition makes the switch instant.
     */
    override fun switchToActiveSearchScreen(selectedTagsId: Set<Int>) {
        startActivityForResult(
            ActiveSearchActivity.getIntent(
                requireContext(),
                selectedTagsId,
                view!!.findViewById<TextView>(R.id.tv_toolbar_title).text.toString()
                    .removePrefix(getString(R.string.active_search_title))
            ),
            REQUEST_ACTIVE_SEARCH
        )
        requireActivity().overridePendingTransition(0, 0)
    }

    /**
     * Runs on every show and hide: it retries sheet setup, refreshes rows on show, and consumes
     * any newly set arguments.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        tryToInitBottomSheet()

        if (!hidden) {
            listAdapter.notifyDataSetChanged()
        }

        processArguments()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putFloat(BOTTOM_SHEET_OFFSET_KEY, bottomSheetOffset)
        outState.putNullableInt(BOTTOM_SHEET_STATE_KEY, lastStableBottomSheetState)
    }

    /**
     * Ignored unless the result is OK and carries data. An active-search result first notifies the
     * presenter and then passes it the returned parameters, in that order.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode != RESULT_OK || data == null) return

        when (requestCode) {
            REQUEST_TAGS -> presenter.onTagsSelected(
                data.getIntegerSetExtra("TagGroupsActivity.selected_tag_ids")
            )
            REQUEST_ACTIVE_SEARCH -> {
                val returnData = data.getSerializableExtra("ActiveSearchActivity.search_return_data") as SearchParamsData

                presenter.onActiveSearchResult()
                presenter.onParamsReceived(returnData)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Rebinds every row each time the fragment resumes.
        listAdapter.notifyDataSetChanged()
    }

    /**
     * priceLevels must already be set by initFiltersView, otherwise the non-null assertion throws.
     * Each price level is marked selected when its id is in the set and is changed in place.
     */
    override fun updateFiltersView(selectedTagsId: Set<Int>) {
        view!!.findViewById<SearchFilterView>(R.id.places_list_bottom_filter_view).apply {
            animateChanges()

            priceLevels = priceLevels!!.map {
                it.apply {
                    isSelected = selectedTagsId.contains(id)
                }
            }
            filtersCount = selectedTagsId.size

            setSelectedTags(selectedTagsId)
        }
    }

    /**
     * Order matters: the flag reset must come before tryToInitBottomSheet, and the views must
     * exist before the arguments reach the presenter, which may call back into them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        isBottomSheetInitiated = false
        initViews()
        tryToInitBottomSheet()
        processArguments()
    }

    /**
     * Runs after onViewCreated but before the first global layout, so initBottomSheet still sees
     * the restored state; with no bundle the offset falls back to 0.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        bottomSheetOffset = savedInstanceState?.getFloat(BOTTOM_SHEET_OFFSET_KEY) ?: 0f
        lastStableBottomSheetState = savedInstanceState?.getNullableInt(BOTTOM_SHEET_STATE_KEY)

        calculateBottomSheetAppearance()
    }

    /**
     * indexOf uses equality and gives -1 for a place that is not listed. The sheet is moved to
     * half expansion before the delayed focus and scroll.
     */
    override fun scrollListToPlace(place: ShortPlace) {
        val placePosition = listAdapter.items.indexOf(place)

        // 7 is a state of CustomBottomSheetBehavior beyond the standard BottomSheetBehavior ones
        val delay = if (behavior.state == 7) 300L else 0L

        behavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
        view?.postDelayed({
            focusPlace(placePosition)
            view!!.findViewById<RecyclerView>(R.id.places_list_map_recycler).smoothScrollToPosition(placePosition)
        }, delay)
    }

    /**
     * An out-of-range position, a non-place row or a missing map does nothing. The toolbar bottom
     * and the sheet top are passed to shouldMoveCameraToPlace, whose result becomes the
     * presenter's third argument.
     */
    private fun focusPlace(position: Int) {
        val place = listAdapter.items.getOrNull(position)
        val zoom = map?.let { it.cameraPosition.zoom }

        if (place is ShortPlace && zoom != null) {
            presenter.onCarouselPlaceFocused(
                zoom,
                place,
                shouldMoveCameraToPlace(
                    place,
                    view!!.findViewById<ConstraintLayout>(R.id.main_search_toolbar).bottom,
                    view!!.findViewById<CardView>(R.id.places_list_bottom_sheet).top
                )
            )
        }
    }

    private enum class ScrollDirection {
        NONE,
        UP,
        DOWN,
        LEFT,
        RIGHT
    }

    companion object {
        const val TAG = "SearchFragment"

        /**
         * Builds the arguments that processArguments reads under EXTRA_SEARCH_DATA.
         */
        fun produceSearchParamsBundle(params: SearchParamsData): Bundle {
            val bundle = Bundle()
            bundle.putSerializable(EXTRA_SEARCH_DATA, params)

            return bundle
        }

        fun newInstance(): SearchFragment {
            return SearchFragment()
        }

        private const val ANIMATION_DURATION = 300L

        /**
         * onActivityResult uses these codes to tell the tag screen from the active-search screen.
         */
        private const val REQUEST_TAGS = 1001
        private const val REQUEST_ACTIVE_SEARCH = 666

        private const val BOTTOM_SHEET_OFFSET_KEY = "SearchFragment.bottom_sheet_offset"
        private const val BOTTOM_SHEET_STATE_KEY = "SearchFragment.bottom_sheet_state"

        public const val EXTRA_SEARCH_DATA = "SearchFragment.search_data"
    }

    /**
     * The id and list position of the last completely visible place when the sheet left EXPANDED.
     */
    private data class SearchListHideData(val lastVisiblePlaceId: Long, val lastVisiblePlacePosition: Int)

    /**
     * The id and list position of the place that was first completely visible when a scroll
     * segment began.
     */
    private data class SearchListScrollStartData(val listStartPositionId: Long, val listStartPositionNumber: Int)

}
