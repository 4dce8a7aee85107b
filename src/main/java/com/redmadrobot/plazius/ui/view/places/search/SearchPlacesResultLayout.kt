/*
 * Shows the results panel of a place search, switching its child views by the subtype of
 * SearchViewState and restyling the header icon from both that state and the app bar's collapse
 * state. showState records the state, starts a delayed transition, toggles the views and diffs
 * result items into the adapter. That adapter is created by setupRecycler, which must be called
 * before results arrive. App bar collapse events store headerState and reapply the header styling
 * to the last shown state. Taps on results and a swipe down on the header are forwarded to the
 * PlaceSelectedListener, if one is set.
 */
package com.redmadrobot.plazius.ui.view.places.search

import android.content.Context
import android.content.res.ColorStateList
import android.transition.AutoTransition
import android.transition.TransitionManager
import android.transition.TransitionSet
import android.util.AttributeSet
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.redmadrobot.plazius.model.app.search.FoundOrganization
import com.redmadrobot.plazius.model.recycler.DelegationAdapter
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import lf.OrganizationDiffCallback
import app.gesture.SwipeGestureListener
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import kotlinx.android.synthetic.main.view_search_places_results_layout.view.*
import ru.platius.mobile.R
import app.organizations.SearchOrganizationDelegate as FoundOrganizationDelegate
import app.search2.SearchViewState
import app.search2.SearchViewState.LoadingState
import app.search2.SearchViewState.PlainState
import app.search2.SearchViewState.ResultsState
import app.rx2.AppBarState as HeaderState
import app.rx2.addCollapseListener
import app.rx2.getViewColor
import viewutils.handleScrollState
import app.rx2.setVisibleIf

class SearchPlacesResultLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * This holds the last state passed to showState. It stays null until then, and while it is
     * null, header updates and updateLocationPanel do nothing.
     */
    private var state: SearchViewState? = null

    /**
     * This holds the last collapse state reported by the app bar. While it is null, the header is
     * styled as if not collapsed.
     */
    private var headerState: HeaderState? = null

    private var placeSelectedListener: PlaceSelectedListener? = null

    init {
        inflate(context, R.layout.view_search_places_results_layout, this)
        setBackgroundResource(R.drawable.search_results_header_view_rounded_background_white)
        orientation = VERTICAL
        setupAppBar()
    }

    private fun setupAppBar() {
        search_places_results_appbar.addCollapseListener { _, state -> setHeaderViewState(state) }
    }


    private fun animateTransition(state: SearchViewState) {
        val autoTransition = AutoTransition()
        autoTransition.interpolator = FastOutSlowInInterpolator()
        // For a disabled state, the fade-out, bounds change and fade-in run at the same time
        // instead of one after another.
        if (!state.isEnabled) autoTransition.ordering = TransitionSet.ORDERING_TOGETHER
        // The recycler's children are excluded so that result rows are not animated by this
        // transition.
        autoTransition.excludeChildren(search_places_results_recycler, true)
        // This must run before the visibility changes in showState, since the delayed transition
        // animates only changes made after this call.
        TransitionManager.beginDelayedTransition(this, autoTransition)
    }

    /**
     * Call this before the first ResultsState. showState fills the adapter only if it is a
     * DelegationAdapter, so results shown earlier are dropped.
     */
    fun setupRecycler(
        withPrices: Boolean,
        onStartArchivedFunc: () -> Unit,
        onEndArchivedFunc: () -> Unit
    ) {
        search_places_results_recycler.apply {
            adapter = DelegationAdapter<DisplayableItem>().apply {
                addDelegates(
                    FoundOrganizationDelegate(withPrices) { organization ->
                        placeSelectedListener?.onOrganizationSelected(organization)
                    }
                )
            }
            setOnStartAchievedFunction(onStartArchivedFunc)
            setOnEndAchievedFunction(onEndArchivedFunc)
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    handleScrollState(recyclerView)
                }
            })
        }
    }

    private fun setHeaderViewState(headerState: HeaderState?) {
        this.headerState = headerState
        // Header styling depends on both states, so it is reapplied only once a search state
        // exists.
        state?.let { setHeaderViewParams(it) }
    }

    fun showState(state: SearchViewState) {
        this.state = state
        animateTransition(state)
        // This writes the state's own isEnabled back into it, so its real effect here is toggling
        // the location panel.
        updateLocationPanel(state.isEnabled)
        setHeaderViewParams(state)
        // For example, a ResultsState with hasNextPage shows both this view and the recycler,
        // while a PlainState shows only the error view.
        search_places_results_zero.setVisibleIf(state.needsGrayBackground())
        search_places_results_error.setVisibleIf(state is PlainState)
        val isResultsState = state is ResultsState
        search_places_results_recycler.setVisibleIf(isResultsState)
        search_places_results_progress.setVisibleIf(state is LoadingState)
        (state as? ResultsState)?.let { resultsState ->
            (search_places_results_recycler.adapter as? DelegationAdapter<DisplayableItem>)?.apply {
                set(resultsState.items) { older, newer ->
                    OrganizationDiffCallback(
                        older,
                        newer
                    )
                }
            }
        }
    }


    /**
     * When collapsed, an enabled state gets an accent icon on a white background, and a disabled
     * state leaves the header untouched. Otherwise, an enabled state gets a white icon on the
     * default background, and a disabled one gets an accent icon on a gray or white background.
     */
    private fun setHeaderViewParams(state: SearchViewState) {
        val color = when {
            headerState == HeaderState.COLLAPSED -> {
                if (state.isEnabled) {
                    tintHeaderIconAccent()

                }
                // This return leaves the whole function, so the colour and background below are
                // skipped in the collapsed case.
                return
            }
            state.isEnabled -> R.color.white
            else -> R.color.colorAccent
        }
        val backgroundRes = if (state.isEnabled) R.drawable.search_results_header_view_rounded_background
        else if (state.needsGrayBackground()) R.drawable.search_results_header_view_rounded_background_gray
        else R.drawable.search_results_header_view_rounded_background_white
        search_places_results_header.apply {
            imageTintList = ColorStateList.valueOf(getViewColor(color))
            setBackgroundResource(backgroundRes)
        }
    }

    /**
     * This mutates the shared state object but does not restyle the header. It has no effect
     * before the first showState.
     */
    fun updateLocationPanel(isEnabled: Boolean) {
        state?.let {
            it.isEnabled = isEnabled
            search_places_results_get_location_panel.setVisibleIf(isEnabled)
        }
    }

    private fun tintHeaderIconAccent() {
        search_places_results_header.apply {
            imageTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.colorAccent))
            setBackgroundResource(R.drawable.search_results_header_view_rounded_background_white)
        }
    }

    /**
     * Because && binds tighter than ||, this is true for a ResultsState with another page or for a
     * LoadingState that is loading.
     */
    private fun SearchViewState.needsGrayBackground() =
        this is ResultsState && hasNextPage || this is LoadingState && isLoading

    /**
     * The framework calls this only when the view is inflated from XML, so a view built in code
     * gets no swipe-down handling.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        search_places_results_header.setOnTouchListener(
            SwipeGestureListener(
                context,
                object : SwipeGestureListener.SwipeCallback {
                    override fun onSwipeDown() {
                        placeSelectedListener?.onGestureDismissed()
                    }
                })
        )
    }

    /**
     * Only one listener is kept, and a later call replaces the earlier one.
     */
    fun setPlaceSelectedListener(listener: PlaceSelectedListener) {
        this.placeSelectedListener = listener
    }

    interface PlaceSelectedListener {
        fun onOrganizationSelected(organization: FoundOrganization)
        fun onGestureDismissed()
    }
}
