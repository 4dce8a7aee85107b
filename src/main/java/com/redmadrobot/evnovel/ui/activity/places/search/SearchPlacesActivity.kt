/*
 * A full-screen place search that plays animations on entry and exit and passes user input to an
 * injected SearchPlacesPresenter. The presenter drives the screen back through the SearchView2
 * callbacks further down, such as showing result states, loading, clearing the field and closing.
 * Typed text reaches the presenter through a debounced Rx stream set up in initViews. Results are
 * shown by SearchPlacesResultLayout, which reports taps on an organization back to this class, and
 * this class passes them on to the presenter.
 */
package com.redmadrobot.evnovel.ui.activity.places.search

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.view.animation.AnimationUtils.loadAnimation
import com.jakewharton.rxbinding2.widget.textChanges
import com.redmadrobot.plazius.model.app.search.FoundOrganization
import com.redmadrobot.evnovel.ui.activity.BaseActivity
import com.redmadrobot.plazius.ui.activity.places.info.OrganizationInfoActivity
import com.redmadrobot.plazius.ui.view.places.search.SearchPlacesResultLayout
import app.di.AppComponentProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import app.ui.animation.AnimationEndListener
import ru.platius.mobile.R
import app.search2.SearchPlacesPresenter
import app.search2.SearchViewState
import timber.log.Timber
import app.rx2.KeyboardUtils
import app.rx2.LocationErrorHelper
import app.rx2.ShareUtils
import app.rx2.getColorRes
import app.rx2.setVisibleOrInvisible
import search.view.SearchView2
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class SearchPlacesActivity : BaseActivity(), SearchView2, SearchPlacesResultLayout.PlaceSelectedListener {

    companion object IntentFactory {

        fun createIntent(context: Context): Intent = Intent(context, SearchPlacesActivity::class.java)
    }

    /**
     * Both fields are filled by the init block during construction, so they are ready before
     * onCreate calls initViews.
     */
    @Inject
    lateinit var searchPresenter: SearchPlacesPresenter
    @Inject
    lateinit var locationErrorHelper: LocationErrorHelper

    /**
     * The color is lazy, so it is resolved when an animation first reads it and not while the
     * object is being constructed.
     */
    private val blackScrimColor by lazy { getColorRes(R.color.black_80pc) }
    private val transparentColor by lazy { getColorRes(R.color.transparent) }

    init {
        AppComponentProvider.get().getSearchComponent().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_places)
        initViews(savedInstanceState != null)
    }

    /**
     * The exit sequence. The keyboard hides, the toolbar fades out, the scrim fades from black to
     * transparent over 100 ms, and the results slide down.
     */
    private fun hideSearchScreen() {
        KeyboardUtils.hideKeyboard(this)
        val searchToolbarAnimation = loadAnimation(this, R.anim.search_places_fade_out)
        findViewById<View>(R.id.search_places_toolbar).startAnimation(searchToolbarAnimation)

        val scrimAnimation = ValueAnimator.ofObject(ArgbEvaluator(), blackScrimColor, transparentColor)
        scrimAnimation.duration = 100
        scrimAnimation.addUpdateListener {
            findViewById<RelativeLayout>(R.id.search_places_root).setBackgroundColor(it.animatedValue as Int)
        }
        scrimAnimation.start()

        val resultLayoutAnimation = loadAnimation(this, R.anim.slide_down_accelerate_200ms)
        // finish() runs only when the slide-down ends, so the activity stays alive while the exit
        // animations play.
        resultLayoutAnimation.setAnimationListener(AnimationEndListener { finish() })
        findViewById<SearchPlacesResultLayout>(R.id.search_places_result).startAnimation(resultLayoutAnimation)

        val toolbar = findViewById<View>(R.id.search_places_toolbar)
        toolbar.setVisibleOrInvisible(isVisible = false)
    }

    /**
     * With visible=false nothing is animated, and the root still gets the black scrim and a
     * visible toolbar at once. A restored activity therefore shows its final state without
     * replaying the entry.
     */
    private fun animateSearchVisibility(visible: Boolean) {
        if (visible) {
            val searchToolbarAnimation = loadAnimation(this, R.anim.search_places_fade_in)
            findViewById<View>(R.id.search_places_toolbar).startAnimation(searchToolbarAnimation)

            val scrimAnimation = ValueAnimator.ofObject(ArgbEvaluator(), transparentColor, blackScrimColor)
            scrimAnimation.duration = 400
            scrimAnimation.addUpdateListener {
                findViewById<RelativeLayout>(R.id.search_places_root).setBackgroundColor(it.animatedValue as Int)
            }
            scrimAnimation.start()

            val resultLayoutAnimation = loadAnimation(this, R.anim.slide_up_decelerate_500ms)
            // The keyboard opens only after the results have finished sliding up, so it does not
            // come up during the entry animation.
            resultLayoutAnimation.setAnimationListener(AnimationEndListener {
                KeyboardUtils.showKeyboard(findViewById<EditText>(R.id.view_places_header_edit_text))
            })
            findViewById<SearchPlacesResultLayout>(R.id.search_places_result).startAnimation(resultLayoutAnimation)
        }

        findViewById<RelativeLayout>(R.id.search_places_root).setBackgroundColor(blackScrimColor)
        val toolbar = findViewById<View>(R.id.search_places_toolbar)
        toolbar.setVisibleOrInvisible(isVisible = true)
    }

    /**
     * The restored flag is true when a saved state bundle exists. It decides whether the entry
     * animation plays.
     */
    private fun initViews(restored: Boolean) {
        val root = findViewById<RelativeLayout>(R.id.search_places_root)
        // The top padding equals the status bar height, so the content sits below the status bar.
        root.setPadding(0, ShareUtils.getStatusBarHeight(this), 0, 0)

        safeSubscribe {

            // skip(1) drops the value textChanges emits on subscribe, so only edits reach the
            // presenter. The debounce passes text on only after 300 ms with no new edits. Typing
            // "caf" in quick bursts sends one query, "caf", not three.
            val textChange = findViewById<EditText>(R.id.view_places_header_edit_text)
                .textChanges()
                .skip(1)
                .debounce(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())

            // The subscription is returned to safeSubscribe. Errors in the stream are logged under
            // the activity tag, and they end the subscription.
            return@safeSubscribe textChange.subscribe(
                searchPresenter::onQueryChanged,
                Timber.tag("SearchPlacesActivity")::e
            )
        }
        findViewById<ImageView>(R.id.search_places_clear_button).setOnClickListener { searchPresenter
          .onSearchClosed() }
        // Called after the listeners are set and before the entry animation starts.
        searchPresenter.subscribeToSearchObservable()
        findViewById<FrameLayout>(R.id.search_places_overlay).setOnClickListener { searchPresenter
          .onRequestLocationPermission() }
        findViewById<Button>(R.id.search_places_retry_button).setOnClickListener { searchPresenter
          .onRetryClicked() }

        animateSearchVisibility(restored.not())
    }

    /**
     * A dismiss gesture on the results is passed to the presenter's onSearchClicked.
     */
    override fun onGestureDismissed() {
        searchPresenter.onSearchClicked()
    }

    /**
     * Animates the search screen out and finishes the activity
     */
    override fun hideProgress() = hideSearchScreen()

    /**
     * Opens the info screen of the place with the given [placeId]
     */
    override fun setSearchQuery(placeId: String) {
        startActivity(OrganizationInfoActivity.createIntent(this, placeId))
    }

    /**
     * The progress flag controls the location panel in the results layout.
     */
    override fun setSearchLoading(progress: Boolean) {
        findViewById<SearchPlacesResultLayout>(R.id.search_places_result).updateLocationPanel(progress)
    }

    /**
     * Remove text from search fields
     */
    override fun clearSearchField() {
        findViewById<EditText>(R.id.view_places_header_edit_text).setText("")
    }

    /**
     * Finish activity
     */
    override fun close() {
        finish()
    }

    override fun onOrganizationSelected(place: FoundOrganization) {
        searchPresenter.onOrganizationSelected(place)
    }

    /**
     * The presenter's view state is handed to the results layout as it is, and the layout renders
     * it.
     */
    override fun showSearchItem(state: SearchViewState) {
        findViewById<SearchPlacesResultLayout>(R.id.search_places_result).showState(state)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // returned from the settings screen
        if (requestCode == 101) {
            searchPresenter.onReturnedFromSettings()
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * The keyboard is hidden first, so it does not cover the location error shown inside the
     * wrapper layout.
     */
    override fun requestLocationPermission() {
        KeyboardUtils.hideKeyboard(this)
        locationErrorHelper.showLocationError(this, R.id.search_places_layout_wrapper, 0)
    }

    /**
     * The presenter's loadPrev and loadNext are passed in as paging callbacks. This activity is
     * registered as the selection listener, so taps on a place arrive at onOrganizationSelected.
     */
    override fun setSearchEnabled(enabled: Boolean) {
        val layout = findViewById<SearchPlacesResultLayout>(R.id.search_places_result)
        layout.setupRecycler(enabled, searchPresenter::loadPrev, searchPresenter::loadNext)
        layout.setPlaceSelectedListener(this)
    }

    /**
     * While a search is in progress the button shows the clear-search icon, and otherwise the
     * close icon. Both cases share the one click handler, onSearchClosed.
     */
    override fun updateClearButton(searchInProgress: Boolean) {
        val icon = if (searchInProgress) R.drawable.ic_clear_search else R.drawable.ic_toolbar_close_white
        findViewById<ImageView>(R.id.search_places_clear_button).setImageResource(icon)
    }
}
