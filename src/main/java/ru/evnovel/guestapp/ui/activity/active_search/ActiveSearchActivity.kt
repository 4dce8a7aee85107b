/*
 * A full-screen search screen that animates its search bar open the first time the window gains
 * focus and passes each text change, key action and list click to ActiveSearchPresenter. It
 * renders the presenter's diffed item lists through a delegate adapter. The presenter drives the
 * exits: switchToSearchTab collapses the bar and returns the chosen SearchParamsData through
 * setResult, switchToPlaceScreen opens a place, and closeScreen collapses and finishes with no
 * data. The selected tag ids and an optional start query come in as intent extras built by
 * getIntent. The tag set is shared by the presenter factory, the filter chip and both animations,
 * so emptying it changes which views the animations touch.
 */
package ru.evnovel.guestapp.ui.activity.active_search

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.transition.AutoTransition
import android.transition.TransitionManager
import android.transition.TransitionSet
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.clicks.throttleTouchEvent as withClickThrottle
import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.jakewharton.rxbinding2.support.v7.widget.RxRecyclerView
import com.jakewharton.rxbinding2.widget.RxTextView
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.plazius.model.app.Coordinates
import com.redmadrobot.plazius.model.recycler.DelegationAdapter
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import com.redmadrobot.evnovel.ui.activity.BaseActivity
import com.redmadrobot.plazius.ui.adapter.DataDiffResult
import helpers.ErrorViewHelper
import kotlinx.android.synthetic.main.activity_active_search.*
import ru.platius.mobile.R
import ru.evnovel.guestapp.presentation.presenter.active_search.ActiveSearchPresenter
import ru.evnovel.guestapp.presentation.view.active_search.ActiveSearchView
import ru.evnovel.guestapp.ui.adapters.active_search.ActiveSearchPlaceDelegate
import ru.evnovel.guestapp.ui.adapters.active_search.ActiveSearchSuggestDelegate
import ru.evnovel.guestapp.ui.adapters.active_search.ActiveSearchTagDelegate
import ru.evnovel.guestapp.ui.adapters.active_search.ActiveSearchTitleDelegate
import ru.evnovel.guestapp.ui.adapters.common.EmptyDelegate
import ru.evnovel.guestapp.ui.adapters.common.StubDelegate
import ru.evnovel.guestapp.ui.features.place.PlaceActivity
import ru.evnovel.guestapp.ui.model.dto.SearchParamsData
import app.rx2.KeyboardUtils
import app.rx2.TransitionCallbacks
import app.rx2.dp
import utils.getArgumentExtra
import utils.getPluralString
import utils.setArgumentExtra
import extensions.subscribeOnNext

class ActiveSearchActivity : BaseActivity(), ActiveSearchView, MvpView {

    @InjectPresenter
    internal lateinit var presenter: ActiveSearchPresenter

    /**
     * Read lazily so that the intent is available, and copied into a mutable set because
     * clearSearchFilters empties it and both animations test it for emptiness.
     */
    private val selectedTags by lazy { intent.getArgumentExtra<HashSet<Int>>(KEY_SELECTED_TAGS_ID).toMutableSet() }
    private val startQuery by lazy { intent.getStringExtra(KEY_START_QUERY) }
    /**
     * One-shot flag: onWindowFocusChanged runs on every focus gain, but the expand animation must
     * play only the first time.
     */
    private var showAppearAnimation = true

    private var listAdapter = DelegationAdapter<DisplayableItem>()

    /**
     * Declared lateinit because it binds presenter::onPlaceItemClicked, and presenter is injected
     * only during super.onCreate. It must be assigned before initView, which registers it with the
     * adapter.
     */
    private lateinit var activeSearchPlaceItemDelegate: ActiveSearchPlaceDelegate

    @Suppress("unused")
    @ProvidePresenter
    fun provideActiveSearchPresenter(): ActiveSearchPresenter = ActiveSearchPresenter(selectedTags)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_active_search)

        // Kept as a field so that onCoordinatesUpdated can later push the user's location into the
        // same delegate the adapter uses.
        activeSearchPlaceItemDelegate = ActiveSearchPlaceDelegate(presenter::onPlaceItemClicked)
        initView()
    }

    /**
     * Back is not handled here; the presenter decides, for example by calling closeScreen.
     */
    override fun onBackPressed() = presenter.onBackPressed()

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        if (hasFocus && showAppearAnimation) {
            showAppearAnimation = false
            
            // The keyboard is shown as the transition starts. The item animator and cursor are
            // restored only at the end, since initView disables the animator so list changes do
            // not animate during the expand.
            withExpandAnimation(
                onTransitionStart = { KeyboardUtils.showKeyboard(active_search_edit_text) },
                onTransitionEnd = {
                    rvActiveSearchList.setItemAnimator(DefaultItemAnimator())
                    active_search_edit_text.run {
                        requestFocus()
                        isCursorVisible = true
                        // Puts the cursor after the start query, for example at 5 for "pizza"; a
                        // null query gives position 0.
                        setSelection(startQuery?.length ?: 0)
                    }
                }
            )
        }
    }

    override fun showContent(data: DataDiffResult<List<DisplayableItem>>) {
        // A null diff result skips the update, and the adapter keeps its current items.
        data.result?.let { listAdapter.set(data.data, it) }
    }

    override fun onCoordinatesUpdated(coordinates: Coordinates?) {
        activeSearchPlaceItemDelegate.updateUserCoordinates(coordinates)
    }

    override fun switchToSearchTab(searchParamsData: SearchParamsData) {
        // Only a Query result is written back into the field, with the cursor hidden. Other
        // variants leave the typed text as it is during the collapse.
        if (searchParamsData is SearchParamsData.Query) {
            active_search_edit_text.run {
                setText(searchParamsData.query, TextView.BufferType.EDITABLE)
                isCursorVisible = false
            }
        }

        // The result is set and the activity finished only after the collapse ends;
        // overridePendingTransition(0, 0) suppresses the system exit animation.
        withCollapseAnimation(
            onTransitionStart = { KeyboardUtils.hideKeyboard(this) },
            onTransitionEnd = {
                setResult(
                    Activity.RESULT_OK,
                    Intent().apply { putExtra(KEY_SEARCH_RETURN_DATA, searchParamsData) }
                )
                finish()
                overridePendingTransition(0, 0)
            }
        )
    }

    override fun switchToPlaceScreen(placeId: Long) {
        // Hidden first, so the keyboard does not stay up over the place screen.
        KeyboardUtils.hideKeyboard(this)
        startActivity(PlaceActivity.getIntent(this, placeId, Events.PlaceScreenSource.ACTIVE_SEARCH.value, null))
    }

    // Shrinks the search bar back and hides the result list
    private fun withCollapseAnimation(onTransitionStart: (() -> Unit)? = null,
                                      onTransitionEnd: (() -> Unit)? = null) {
        AutoTransition().apply {
            setDuration(ANIMATION_DURATION)
            setOrdering(TransitionSet.ORDERING_TOGETHER)
            setInterpolator(FastOutSlowInInterpolator())
            addListener(
                TransitionCallbacks(
                    onStart = { onTransitionStart?.invoke() },
                    onEnd = { onTransitionEnd?.invoke() }
                )
            )
            // beginDelayedTransition must run before applyTo below so that the constraint changes
            // animate over ANIMATION_DURATION instead of jumping.
            TransitionManager.beginDelayedTransition(clActiveSearchSearchBar, this)
        }

        ConstraintSet().apply {
            clone(clActiveSearchSearchBar)
            setMargin(ivSearchIcon.id, ConstraintSet.START, 0)
            // Re-attaches the title's end to the bar background, undoing the clear done in
            // withExpandAnimation.
            connect(tvTitle.id, ConstraintSet.END, viewSearchBarBackground.id, ConstraintSet.END)
            setVisibility(ivClearSearchBar.id, View.GONE)
            setVisibility(viewSearchDivider.id, View.INVISIBLE)
            setVisibility(rvActiveSearchList.id, View.GONE)
            // With no selected tags, the filter container's visibility is left untouched.
            if (selectedTags.isNotEmpty()) {
                setVisibility(active_search_filter_container.id, View.GONE)
            }
            applyTo(clActiveSearchSearchBar)
        }
    }

    // Widens the search bar and shows the result list
    private fun withExpandAnimation(onTransitionStart: (() -> Unit)? = null,
                                    onTransitionEnd: (() -> Unit)? = null) {
        AutoTransition().apply {
            setDuration(ANIMATION_DURATION)
            setOrdering(TransitionSet.ORDERING_TOGETHER)
            addListener(
                TransitionCallbacks(
                    onStart = { onTransitionStart?.invoke() },
                    onEnd = { onTransitionEnd?.invoke() }
                )
            )
            // Same ordering rule as the collapse: start the delayed transition, then apply the
            // constraints.
            TransitionManager.beginDelayedTransition(clActiveSearchSearchBar, this)
        }

        ConstraintSet().apply {
            clone(clActiveSearchSearchBar)
            setMargin(ivSearchIcon.id, ConstraintSet.START, 16.dp)
            // Clearing the title's end constraint and setting its alpha to 0 lets the edit text
            // take over the bar.
            clear(tvTitle.id, ConstraintSet.END)
            setAlpha(tvTitle.id, 0f)
            setAlpha(active_search_edit_text.id, 1f)
            setVisibility(viewSearchDivider.id, View.VISIBLE)
            setVisibility(rvActiveSearchList.id, View.VISIBLE)
            if (selectedTags.isNotEmpty()) {
                setVisibility(active_search_filter_container.id, View.VISIBLE)
            }
            setVisibility(ivClearSearchBar.id, View.VISIBLE)
            applyTo(clActiveSearchSearchBar)
        }
    }

    private fun initView() {
        active_search_edit_text.setText(startQuery, TextView.BufferType.EDITABLE)
        active_search_edit_text.isCursorVisible = false

        // The chip label formats the selected_count plural for the tag count, with the
        // filters_count plural for the same count as its argument.
        chipFiltersCount.text = String.format(
            resources.getQuantityString(R.plurals.selected_count, selectedTags.size),
            resources.getPluralString(R.plurals.filters_count, selectedTags.size)
        )
        chipFiltersCount.setOnCloseIconClickListener {
            // Throttled so that rapid taps do not clear the filters several times.
            withClickThrottle {
                presenter.onClearFilterClicked()
            }
        }

        listAdapter.addDelegates(
            ActiveSearchTitleDelegate(),
            ActiveSearchTagDelegate(presenter::onTagItemClicked),
            activeSearchPlaceItemDelegate,
            ActiveSearchSuggestDelegate(presenter::onSuggestItemClicked),
            StubDelegate(presenter::onStubClicked),
            EmptyDelegate()
        )

        ivClearSearchBar.setOnClickListener {
            withClickThrottle {
                // The button has two roles: with text present it asks the presenter to clear the
                // field; on an empty field it collapses and closes the screen.
                if (active_search_edit_text.length() > 0) {
                    presenter.onClearSearchFieldClicked()
                } else {
                    withCollapseAnimation(
                        onTransitionStart = { KeyboardUtils.hideKeyboard(this) },
                        onTransitionEnd = { close() }
                    )
                }
            }
        }

        // textChanges emits the current text as soon as it is subscribed, so the icon is set at
        // once and the presenter receives the start query as its first query.
        safeSubscribe {
            RxTextView.textChanges(active_search_edit_text)
                .map { it.toString() }
                .doOnNext { query ->
                    ivClearSearchBar.setImageResource(
                        if (query.isNotEmpty()) {
                            R.drawable.ic_black_close
                        } else {
                            R.drawable.ic_active_search_text_clear
                        }
                    )
                }.subscribeOnNext { presenter.onQueryEntered(it) }
        }

        rvActiveSearchList.apply {
            // Disabled until the expand animation ends, when onWindowFocusChanged installs a
            // DefaultItemAnimator.
            itemAnimator = null
            layoutManager = object : LinearLayoutManager(this@ActiveSearchActivity) {
                // Predictive item animations are turned off for this list.
                override fun supportsPredictiveItemAnimations(): Boolean = false
            }

            adapter = listAdapter
        }

        safeSubscribe {
            // Every scroll-state change, including settling back to idle, hides the keyboard.
            RxRecyclerView.scrollStateChanges(rvActiveSearchList)
                .subscribe { KeyboardUtils.hideKeyboard(this) }
        }

        // Only the IME search action is consumed; other actions return false so that default
        // handling still runs.
        active_search_edit_text.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                presenter.onSearchButtonClicked(active_search_edit_text.text.toString())
                true
            } else {
                false
            }
        }

    }

    override fun clearSearchField() {
        // Clearing the text also fires textChanges, so the presenter then receives an empty query
        // through onQueryEntered.
        active_search_edit_text.text.clear()
    }

    override fun clearSearchFilters() {
        // Emptied so that later animations no longer show or hide the filter container.
        selectedTags.clear()
        with(ErrorViewHelper) {
            active_search_filter_container.hide()
            chipFiltersCount.hide()
        }
    }

    override fun closeScreen() {
        // Unlike the clear-button path, this path does not hide the keyboard before collapsing.
        withCollapseAnimation(onTransitionEnd = { close() })
    }

    private fun close() {
        // RESULT_OK without an intent, so callers can tell a plain close apart from
        // switchToSearchTab by the missing KEY_SEARCH_RETURN_DATA extra.
        setResult(Activity.RESULT_OK)
        finish()
        overridePendingTransition(0, 0)
    }

    companion object {
        private const val TAG = "ActiveSearchActivity"
        private const val ANIMATION_DURATION = 200L
        const val KEY_SELECTED_TAGS_ID = "ActiveSearchActivity.selected_tags_id"
        const val KEY_SEARCH_RETURN_DATA = "ActiveSearchActivity.search_return_data"
        const val KEY_START_QUERY = "ActiveSearchActivity.start_query"

        const val REQUEST_CODE = 666

        /**
         * By default there are no preselected tags and no start query; the tag set is written with
         * setArgumentExtra and read back as a HashSet<Int> by selectedTags.
         */
        fun getIntent(
            context: Context,
            selectedTags: Set<Int> = emptySet(),
            startQuery: String? = null
        ): Intent =
            Intent(context, ActiveSearchActivity::class.java).apply {
                setArgumentExtra(KEY_SELECTED_TAGS_ID, selectedTags)
                putExtra(KEY_START_QUERY, startQuery)
            }
    }
}
