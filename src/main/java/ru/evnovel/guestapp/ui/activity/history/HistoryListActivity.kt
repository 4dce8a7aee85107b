/*
 * Shows a paged order history list as an MVP view driven by OrderHistoryListPresenter, which is
 * built from an optional BonusChangedPush carried in the launch intent. onCreate inflates the
 * layout, then wires the retry button, toolbar and recycler. Reaching either end of the list or
 * swiping asks the presenter for earlier, later or fresh data. The presenter answers through the
 * view methods, switching between loading, stub, empty and content states. Back presses go to the
 * presenter first, which leaves the screen by calling close.
 */
package ru.evnovel.guestapp.ui.activity.history

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.SimpleItemAnimator
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.jakewharton.rxbinding2.support.v7.widget.scrollEvents
import com.redmadrobot.evnovel.model.AdapterItem
import com.redmadrobot.evnovel.model.app.BonusChangedPush
import com.redmadrobot.evnovel.ui.activity.BaseActivity
import kotlinx.android.synthetic.main.activity_history_list_x.*
import app.rx2.dpToPx
import app.rx2.tintNavigationIcon
import ru.platius.mobile.R
import ru.evnovel.guestapp.dto.HistoryDetailParams
import ru.evnovel.guestapp.presentation.presenter.history.OrderHistoryListPresenter
import ru.evnovel.guestapp.presentation.view.history.HistoryListView
import ru.evnovel.guestapp.ui.adapters.history.AdapterItemHistory
import ru.evnovel.guestapp.ui.adapters.history.HistoryListAdapter

class HistoryListActivity : BaseActivity(), HistoryListView {
    companion object {
        private const val TAG = "HistoryListActivity"
        private const val KEY_BUNDLE_PUSH = "HistoryListActivity.key_bundle_PUSH"

        /**
         * The extra is only put when the push is non-null, so a plain launch gives the presenter
         * null.
         */
        fun getIntent(context: Context, pushData: BonusChangedPush? = null): Intent {
            return Intent(context, HistoryListActivity::class.java).apply {
                pushData?.let { putExtra(KEY_BUNDLE_PUSH, it) }
            }
        }

        /**
         * Converted once when the companion is initialized and used as the raised toolbar
         * elevation.
         */
        private val TOOLBAR_ELEVATION = dpToPx(4).toFloat()
        private const val TOOLBAR_NO_ELEVATION = 0f
    }

    @InjectPresenter
    internal lateinit var presenter: OrderHistoryListPresenter

    /**
     * Reads the push back from the intent that getIntent filled; the safe cast yields null when
     * the extra is absent or of another type.
     */
    @ProvidePresenter
    fun provideHistoryListPresenter(): OrderHistoryListPresenter
            = OrderHistoryListPresenter(intent.getSerializableExtra(KEY_BUNDLE_PUSH) as? BonusChangedPush)

    /**
     * Assigned in initRecycler during onCreate; clearState and showContent rely on it already
     * being set.
     */
    private lateinit var adapter: HistoryListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_history_list_x)

        initViews()
        initToolbar()
        initRecycler()
    }

    private fun initViews() {
        button_retry.setOnClickListener {
            presenter.onRefresh()
        }
    }

    private fun initRecycler() {
        // Both these recycler callbacks and the adapter's callbacks below lead to loadPrev and
        // loadNext.
        recycler.setOnStartAchievedFunction { presenter.loadPrev() }
        recycler.setOnEndAchievedFunction { presenter.loadNext() }

        // Clicks on anything other than a ComposedValuesItem are ignored, as are groups in which
        // no entry has orderMainInfo.
        adapter = HistoryListAdapter(
            { historyItem ->
                // Open the first entry of the group that carries order info
                (historyItem as? AdapterItemHistory.ComposedValuesItem)
                        ?.items
                        ?.firstOrNull { it.orderMainInfo != null }
                        ?.let { presenter.onItemSelected(it.orderMainInfo!!.id, it.organization) }
            },
            presenter::loadPrev,
            presenter::loadNext
        )

        recycler.adapter = adapter

        with(swipe_refresh_layout) {
            setOnRefreshListener {
                // The swipe spinner is hidden at once, so any progress shows only through
                // state_view_group if the presenter calls showLoading.
                isRefreshing = false
                presenter.onRefresh()
            }
        }

        // With change animations off, items updated through changeItems are rebound in place
        // without a cross-fade.
        with(recycler.itemAnimator as SimpleItemAnimator) {
            supportsChangeAnimations = false
        }

        safeSubscribe {
            recycler.scrollEvents()
                    .subscribe {
                        // Raise the toolbar once the list is scrolled away from the top
                        val computedVerticalScrollOffset =
                                recycler.canScrollVertically(-1)

                        // At the very top, canScrollVertically(-1) is false, so the elevation is
                        // 0f; after any scroll down it is 4dp.
                        toolbar.setElevation(if (computedVerticalScrollOffset) TOOLBAR_ELEVATION else TOOLBAR_NO_ELEVATION)
                    }

        }
    }

    private fun initToolbar() {
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        toolbar.setNavigationOnClickListener { onBackPressed() }

        toolbar.tintNavigationIcon(R.color.base_gray_c6)

        setTitle(R.string.history_list_title)
    }

    /**
     * The back key only notifies the presenter; the screen stays open until the presenter calls
     * close.
     */
    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    override fun switchToOrderDetailsScreen(params: HistoryDetailParams) {
        startActivity(HistoryDetailActivity.getIntent(this, params))
    }

    override fun openCallScreen(intent: Intent) {
        startActivity(intent)
    }

    /**
     * Calls the superclass version because this class's onBackPressed only forwards to the
     * presenter and would never finish the activity.
     */
    override fun close() {
        super.onBackPressed()
    }

    override fun showLoading() {
        state_view_group.showLoading()
    }

    /**
     * The error text is set before the stub becomes visible, so the stub never shows stale text.
     */
    override fun showStub(error: String) {
        text_stub_error.text = error
        state_view_group.showStub()
    }

    override fun showError(message: String) {
        showErrorSnack(this, message)
    }

    override fun clearState() {
        adapter.clear()
    }

    /**
     * The content state is switched on first, then the adapter's items are replaced with the given
     * list.
     */
    override fun showContent(items: List<AdapterItem<AdapterItemHistory>>) {
        state_view_group.showContent()
        adapter.changeItems(items)
    }

    override fun showEmpty() {
        state_view_group.showEmpty()
    }
}
