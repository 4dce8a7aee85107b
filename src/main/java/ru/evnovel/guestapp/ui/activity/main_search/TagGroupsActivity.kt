/*
 * Runs a bottom-sheet screen where the user picks place tags arranged in groups, then returns the
 * chosen tag ids to the caller. The launch intent's id set seeds both the presenter and the tag
 * delegate. The presenter pushes diffed item lists to showContent and selection changes to
 * updateSelectedTags. It also drives the animated clear and apply buttons and asks for a group's
 * full tag list, which opens SelectTagActivity. That activity's answer comes back through
 * onActivityResult to the presenter, and the final set leaves through closeWithResult or
 * setResult.
 */
package ru.evnovel.guestapp.ui.activity.main_search

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.recyclerview.widget.RecyclerView
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.button.MaterialButton
import com.jakewharton.rxbinding2.support.v7.widget.scrollStateChanges
import com.redmadrobot.plazius.model.recycler.DelegationAdapter
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import com.redmadrobot.plazius.ui.adapter.DataDiffResult
import app.rx2.KeyboardUtils
import app.rx2.getScreenWidth
import extensions.getSet
import extensions.putSet
import extensions.setDarkStatusBar
import app.rx2.subscribeObservable
import ru.platius.mobile.R
import ru.evnovel.guestapp.model.tag.PlaceTagGroup
import ru.evnovel.guestapp.presentation.presenter.search.TagGroupsPresenter
import ru.evnovel.guestapp.presentation.view.main_search.TagsGroupsView
import ru.evnovel.guestapp.ui.activity.BottomSheetActivity
import ru.evnovel.guestapp.ui.activity.tagselection.SelectTagActivity
import ru.evnovel.guestapp.ui.adapters.common.EmptyDelegate
import ru.evnovel.guestapp.ui.adapters.search.PlaceTagItemDelegate
import ru.evnovel.guestapp.ui.adapters.search.SearchFieldItemDelegate
import ru.evnovel.guestapp.ui.adapters.search.TagGroupTitleItemDelegate
import ru.evnovel.guestapp.ui.adapters.search.TagMoreItemDelegate
import ru.evnovel.guestapp.ui.decorator.feed.BaseListItemDecorator
import ru.evnovel.guestapp.ui.view.StateViewGroup

class TagGroupsActivity :
    BottomSheetActivity(),
    TagsGroupsView {
    companion object {

        /**
         * Same key for the incoming selection in getIntent and for the outgoing result extras, so
         * a caller reads the result with the key it launched with.
         */
        const val KEY_SELECTED_TAG_IDS = "TagGroupsActivity.selected_tag_ids"
        const val REQUEST_CODE = 1001

        /**
         * Used to launch SelectTagActivity and matched again in onActivityResult; other request
         * codes are ignored there.
         */
        private const val REQUEST_CODE_SELECT_TAGS = 1002
        /**
         * Milliseconds for the peek-height reveal; the next two time the button scale and slide
         * when hiding and showing.
         */
        private const val ANIMATION_DURATION = 300L
        private const val HIDE_DURATION = 175L
        private const val SHOW_DURATION = 250L

        private const val TAG = "TagGroupsActivity"

        /**
         * Puts the initial selection under KEY_SELECTED_TAG_IDS, where initSelectedTags reads it
         * back on first access.
         */
        fun getIntent(
            context: Context,
            selectedTagIds: Set<Int>,
        ) = Intent(
            context,
            TagGroupsActivity::class.java,
        ).apply {
            putSet(
                KEY_SELECTED_TAG_IDS,
                selectedTagIds,
            )
        }
    }

    @InjectPresenter
    internal lateinit var presenter: TagGroupsPresenter

    /**
     * One instance for the screen's life: delegates are added once in initViews, items are swapped
     * in showContent and rebound in updateSelectedTags.
     */
    private val adapter = DelegationAdapter<DisplayableItem>()

    override val contentViewId: Int?
        get() = R.layout.activity_search_tags

    /**
     * The setter discards its value, so the title is always the string resource.
     */
    override var title: String?
        get() = getString(R.string.search_tags_title)
        set(_) {}

    /**
     * Read once from the launch intent; the presenter and the tag delegate both start from this
     * same set.
     */
    private val initSelectedTags: Set<Int> by lazy {
        intent.getSet(KEY_SELECTED_TAG_IDS)
    }

    /**
     * Hands the presenter a new mutable copy, so presenter edits never touch the set the delegate
     * was built with.
     */
    @ProvidePresenter
    fun provideSearchTagsPresenter(): TagGroupsPresenter {
        return TagGroupsPresenter(initSelectedTags.toMutableSet())
    }

    /**
     * Lazy because it references presenter, which exists only after injection; this single
     * instance is both registered in the adapter and updated by updateSelectedTags.
     */
    private val tagDelegate by lazy {
        PlaceTagItemDelegate(
            selectedTags = initSelectedTags,
            onTagClickListener = presenter::onTagClicked,
        )
    }

    override fun initViews(rootView: View) {
        setDarkStatusBar()

        initViews()

        val stateContainer = findViewById<StateViewGroup>(R.id.vState)

        // Once the content is measured, grow the sheet's peek height up to it
        val globalListener = object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Layout passes can run before measurement and report zero size; removing the
                // listener makes the reveal run only once.
                if (stateContainer.getMeasuredWidth() > 0 && stateContainer.getMeasuredHeight() > 0) {
                    stateContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this)

                    // Animates the behavior's peekHeight from 0 to the content height, e.g. 0 to
                    // 600 px over 300 ms.
                    val animator = ObjectAnimator.ofInt(
                        behavior,
                        "peekHeight",
                        *intArrayOf(0, stateContainer.getMeasuredHeight()),
                    );
                    animator.setDuration(ANIMATION_DURATION);
                    animator.setInterpolator(AccelerateDecelerateInterpolator());
                    animator.start();
                }
            }
        }

        stateContainer.getViewTreeObserver().addOnGlobalLayoutListener(globalListener)
    }

    /**
     * Wires the buttons, list and keyboard handling; called from the initViews override above.
     */
    @SuppressLint("CheckResult", "AutoDispose")
    private fun initViews() {
        findViewById<MaterialButton>(R.id.tags_clear_button)
            .setOnClickListener {
                presenter.onClearClicked()
            }

        findViewById<MaterialButton>(R.id.tags_apply_button)
            .setOnClickListener {
                presenter.onApplyClicked()
            }

        // Click callbacks go straight to the presenter; tag selection state lives in tagDelegate,
        // not in the items.
        adapter.addDelegates(
            EmptyDelegate(),
            TagGroupTitleItemDelegate(),
            TagMoreItemDelegate(presenter::onMoreClick),
            SearchFieldItemDelegate(presenter::onSearchFieldChanged),
            tagDelegate,
        )

        findViewById<RecyclerView>(R.id.tags_recycler)
            .apply {
                // Row flexbox wraps tag chips onto new lines and aligns them on their text
                // baseline.
                layoutManager = FlexboxLayoutManager(this@TagGroupsActivity).apply {
                    alignItems = AlignItems.BASELINE
                    flexDirection = FlexDirection.ROW
                }

                adapter = this@TagGroupsActivity.adapter

                addItemDecoration(BaseListItemDecorator(0))
            }

        // Any scroll state change hides the soft keyboard, e.g. when dragging the list while the
        // search field has focus.
        safeSubscribe {
            findViewById<RecyclerView>(R.id.tags_recycler)
                .scrollStateChanges()
                .subscribeObservable {
                    KeyboardUtils.hideKeyboard(this@TagGroupsActivity)
                }
        }
    }

    override fun showContent(diff: DataDiffResult<List<DisplayableItem>>) {
        (findViewById<StateViewGroup>(R.id.vState)).showContent()

        // A diff without a result leaves the adapter unchanged, though the content state is still
        // shown.
        diff.result?.let { notifyDiff ->
            adapter.set(diff.data, notifyDiff)
        }
    }

    /**
     * Only records the result; the screen stays open.
     */
    override fun setResult(selectedTags: Set<Int>) {
        setResult(
            Activity.RESULT_OK,
            Intent().apply {
                putSet(
                    TagGroupsActivity.KEY_SELECTED_TAG_IDS,
                    selectedTags,
                )
            },
        )
    }

    override fun close() {
        // Overwrites any result recorded earlier by setResult, so a plain close reports
        // cancellation.
        setResult(Activity.RESULT_CANCELED)

        closeBottomSheet()
    }

    override fun closeWithResult(selectedTags: Set<Int>) {
        setResult(
            Activity.RESULT_OK,
            Intent().apply {
                putSet(
                    KEY_SELECTED_TAG_IDS,
                    selectedTags,
                )
            },
        )

        closeBottomSheet()
    }

    /**
     * Selection can change any chip, so the whole list is rebound instead of a diff.
     */
    override fun updateSelectedTags(selectedTagsId: Set<Int>) {
        tagDelegate.selectedTags = selectedTagsId
        adapter.notifyDataSetChanged()
    }

    override fun switchToTagsScreen(
        placeTagGroup: PlaceTagGroup,
        selectedTagsId: Set<Int>,
    ) {
        // The chosen tags come back in onActivityResult under REQUEST_CODE_SELECT_TAGS.
        startActivityForResult(
            SelectTagActivity
                .newIntent(
                    this,
                    placeTagGroup,
                    selectedTagsId,
                ),
            TagGroupsActivity.REQUEST_CODE_SELECT_TAGS,
        )
    }

    /**
     * Scales the clear button in or out and slides the apply button to make room or fill the gap.
     */
    @SuppressLint("CheckResult")
    override fun toggleCleanTagsButton(show: Boolean) {
        val cleanButton = findViewById<MaterialButton>(R.id.tags_clear_button)
        val applyButton = findViewById<MaterialButton>(R.id.tags_apply_button)
        animateButtons(cleanButton, show, applyButton)
    }

    /**
     * Mirror of toggleCleanTagsButton: the apply button scales while the clear button slides.
     */
    override fun toggleApplyButton(show: Boolean) {
        val applyButton = findViewById<MaterialButton>(R.id.tags_apply_button)
        val cleanButton = findViewById<MaterialButton>(R.id.tags_clear_button)
        animateButtons(applyButton, show, cleanButton)
    }

    /**
     * showButton scales to 1 or 0; translateImageView is the other button. It returns to its
     * layout place when showing and moves to a fixed x when hiding.
     */
    private fun animateButtons(
        showButton: View,
        show: Boolean,
        translateImageView: View,
    ) {
        val scaleTo = if (show) 1F else 0F
        showButton.animate()
            .setInterpolator(
                DecelerateInterpolator(1.5F),
            )
            .setDuration(
                if (show) {
                    SHOW_DURATION
                } else {
                    HIDE_DURATION
                },
            )
            .scaleX(scaleTo)
            .scaleY(scaleTo)
            .withEndAction {
                // Clickability is dropped only after the shrink ends, so a hidden button at scale
                // 0 takes no taps.
                if (!show) {
                    showButton.isClickable = false
                    showButton.isFocusable = false
                }
            }
            .withStartAction {
                // Re-enabled as soon as any animation starts, so a growing button is tappable at
                // once.
                showButton.isClickable = true
                showButton.isFocusable = true
            }
        translateImageView.animate()
            .setInterpolator(
                DecelerateInterpolator(1.5F),
            )
            .setDuration(
                if (!show) {
                    HIDE_DURATION
                } else {
                    SHOW_DURATION
                },
            )
            .apply {
                if (show) {
                    translationX(0F)
                } else {
                    // Shift the other button towards the middle of the screen
                    val screenCenter = getScreenWidth() / 2F
                    // E.g. a 1080 px screen and a 16 px margin give center 540 and (540 - 32) / 2
                    // = 254, so the left edge lands at x = 286.
                    x(
                        screenCenter -
                            (screenCenter -
                                resources.getDimension(R.dimen.default_margin) * 2) / 2F,
                    )
                }
            }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)

        // Cancelled results, other request codes and missing data are ignored.
        if (
            resultCode == Activity.RESULT_OK &&
            requestCode == TagGroupsActivity.REQUEST_CODE_SELECT_TAGS &&
            data != null
        ) {
            // The group extra must be present: casting a missing value to the non-null
            // PlaceTagGroup throws.
            val group = data.getSerializableExtra("SelectTagActivity.tags_group") as PlaceTagGroup
            val selectedTagIds = data.getSet("SelectTagActivity.extra_selected_tags")

            presenter.onSelectGroupTagsResult(
                group,
                selectedTagIds,
            )
        }
    }

    /**
     * Tells BottomSheetActivity where to place its close button for this screen.
     */
    override val closeButtonState: CloseButtonState
        get() = CloseButtonState.OUTSIDE_CONTAINER
}
