/*
 * Shows a screen where the user picks tags from one tag group and hands the chosen tag ids back to
 * the caller as an activity result. The caller starts it through newIntent with the group and the
 * already-selected ids. Those extras seed the presenter, which pushes tag items to showTags and
 * switches the apply button's state. The presenter ends the screen through
 * returnTagSelectionResult or returnWithoutResult. Tag clicks, apply clicks and the close icon are
 * all forwarded to the presenter rather than handled here.
 */
package ru.evnovel.guestapp.ui.activity.tagselection

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.jakewharton.rxbinding2.support.v7.widget.scrollEvents
import com.redmadrobot.plazius.model.recycler.DelegationAdapter
import com.redmadrobot.evnovel.ui.activity.BaseActivity

import app.rx2.dpToPx
import extensions.getIntegerSet
import extensions.putIntegerSet
import app.rx2.tintNavigationIcon

import kotlinx.android.synthetic.main.activity_select_tag.*

import ru.platius.mobile.R
import ru.evnovel.guestapp.model.tag.PlaceTagGroup
import ru.evnovel.guestapp.presentation.presenter.tagselection.SelectTagPresenter
import ru.evnovel.guestapp.presentation.view.tagselection.SelectTagView

import app.tagselection.TagSelectionDelegate
import app.tagselection.TagSelectionItem

class SelectTagActivity : BaseActivity(), SelectTagView {

    private val tagAdapter by lazy {
        DelegationAdapter<TagSelectionItem>().apply {
            addDelegates(TagSelectionDelegate(::onItemClicked))
        }
    }
    /**
     * Read lazily from the launch intent, so the intent must already carry the extra when
     * providePresenter first asks for it.
     */
    private val selectedSet by lazy { intent.getIntegerSet(SELECTED_TAGS_EXTRA) }
    /**
     * The cast throws if the extra is missing or is not a PlaceTagGroup.
     */
    private val group by lazy { intent.getSerializableExtra(TAGS_GROUP_EXTRA) as PlaceTagGroup }

    /**
     * Cached because the presenter may toggle the button before the menu exists, and the value is
     * applied whenever the menu is prepared.
     */
    private var isApplyButtonEnabled = false
    private var applyMenuItem: MenuItem? = null

    @InjectPresenter
    internal lateinit var tagPresenter: SelectTagPresenter

    private fun initToolbar() {
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        toolbar.apply {
            setNavigationIcon(R.drawable.ic_close_black)
            // Closing goes through the presenter, which decides whether a result is returned.
            setNavigationOnClickListener { tagPresenter.onBackPressed() }
            tintNavigationIcon(R.color.base_gray_c6)
        }
        // An empty title keeps the toolbar from showing the activity label.
        title = ""
    }

    private fun initViews() {
        initToolbar()

        recycler_view.apply {
            layoutManager = FlexboxLayoutManager(this@SelectTagActivity).apply {
                alignItems = AlignItems.BASELINE
                flexDirection = FlexDirection.ROW
            }
            adapter = tagAdapter

            safeSubscribe {
                recycler_view.scrollEvents().subscribe {
                    // Toolbar casts a shadow only while the list is scrolled away from the top
                    val recyclerScrolled = recycler_view.canScrollVertically(-1)
                    // When canScrollVertically(-1) is true there is content above the top edge, so
                    // the toolbar gets 4dp of elevation converted to pixels; otherwise it gets
                    // none.
                    toolbar.elevation = if (recyclerScrolled) DEFAULT_TOOLBAR_ELEVATION.toFloat() else DEFAULT_TOOLBAR_NO_ELEVATION
                }
            }
        }
    }

    private fun onItemClicked(item: TagSelectionItem, position: Int) {
        // Only the clicked row is redrawn; the presenter receives just the tag and not the
        // position.
        tagAdapter.notifyItemChanged(position)
        tagPresenter.onTagClicked(item.tag)
    }

    private fun styleMenuTextButton() {
        (applyMenuItem?.actionView as? TextView)?.apply {
            setTextColor(
                ContextCompat.getColor(
                    this@SelectTagActivity,
                    if (isApplyButtonEnabled) R.color.x_green else R.color.black
                )
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_tag)
        initViews()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.select_tag_menu, menu)
        applyMenuItem = menu?.findItem(R.id.action_apply)
        // The listener sits on the action view because a custom action view does not pass its
        // clicks to onOptionsItemSelected.
        applyMenuItem?.actionView?.setOnClickListener {
            tagPresenter.onApplyClicked()
        }
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        // Each invalidateOptionsMenu call leads here, so the apply button's color always follows
        // isApplyButtonEnabled.
        return super.onPrepareOptionsMenu(menu).also { menu?.let { styleMenuTextButton() } }
    }

    @ProvidePresenter
    fun providePresenter() = SelectTagPresenter(group, selectedSet)

    override fun returnTagSelectionResult(selectedTagIds: Set<Int>) {
        Intent().apply {
            putIntegerSet(SELECTED_TAGS_EXTRA, selectedTagIds)
            // The group is sent back beside the ids, so the caller can tell which group the
            // selection belongs to.
            putExtra(TAGS_GROUP_EXTRA, group)
        }.also {
            setResult(Activity.RESULT_OK, it)
        }
        finish()
    }

    override fun returnWithoutResult() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    override fun showTags(list: List<TagSelectionItem>) {
        // Replaces the whole list instead of merging it with the old items.
        tagAdapter.clear()
        tagAdapter.addAll(list)
        stateView.showContent()
    }

    override fun toggleApplyButtonState(isApplyButtonEnabled: Boolean) {
        this.isApplyButtonEnabled = isApplyButtonEnabled
        invalidateOptionsMenu()
    }

    companion object {

        private const val TAG = "SelectTagActivity"
        /**
         * The same keys are used for the launch intent and the result intent, so the caller reads
         * the result with these constants.
         */
        const val SELECTED_TAGS_EXTRA = "$TAG.extra_selected_tags"
        const val TAGS_GROUP_EXTRA = "$TAG.tags_group"

        private const val DEFAULT_TOOLBAR_NO_ELEVATION = 0f
        private val DEFAULT_TOOLBAR_ELEVATION = dpToPx(4)

        fun newIntent(context: Context, tagGroup: PlaceTagGroup, selected: Set<Int>): Intent {
            return Intent(context, SelectTagActivity::class.java).apply {
                putExtra(TAGS_GROUP_EXTRA, tagGroup)
                putIntegerSet(SELECTED_TAGS_EXTRA, selected)
            }
        }
    }
}
