/*
 * Shows the user's history as a paged list whose state is driven by HistoryListPresenter through
 * the HistoryListView2 callbacks. Scrolling to either end of the recycler, or the adapter's own
 * callbacks, asks the presenter for the previous or next page, and swipe-to-refresh or the error
 * button reloads it. Tapping an order hands its id and organization to the presenter, which
 * replies by opening the detail screen. Back presses also go through the presenter, and the screen
 * finishes only when it calls close().
 */
package com.redmadrobot.evnovel.ui.activity.history

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.SimpleItemAnimator
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.redmadrobot.evnovel.model.AdapterItem
import com.redmadrobot.evnovel.model.app.BonusChangedPush
import com.redmadrobot.evnovel.ui.activity.BaseActivity
import app.rx2.makeGone
import app.rx2.makeVisible
import app.rx2.showErrorSnackbar
import app.history.HistoryAdapter
import app.history3.HistoryListItem
import kotlinx.android.synthetic.main.activity_history_list_layout.*
import profile.HistoryListPresenter
import ru.platius.mobile.R
import com.redmadrobot.plazius.ui.activity.history.HistoryDetailActivity
import ru.evnovel.guestapp.dto.HistoryDetailParams
import app.screen.HistoryListView2

class HistoryListActivity : BaseActivity(), HistoryListView2 {

    @InjectPresenter
    lateinit var presenter: HistoryListPresenter

    /**
     * The push extra is optional: createIntent leaves it out when null, and the safe cast then
     * gives the presenter null.
     */
    @ProvidePresenter
    fun providePresenter() =
        HistoryListPresenter(intent.getSerializableExtra(KEY_BUNDLE_PUSH) as? BonusChangedPush)

    private lateinit var adapter: HistoryAdapter

    /**
     * The presenter decides what back means, and the screen closes only through close().
     */
    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_history_list_layout)
        initToolbar()
        initRecycler()
    }

    private fun initToolbar() {
        view_toolbar_left_icon.makeVisible()
        view_toolbar_left_icon.setOnClickListener { onBackPressed() }
        toolbarTitle.text = getString(R.string.history_list_title)
    }

    private fun initRecycler() {
        errorButton.setOnClickListener {
            presenter.onRefresh()
        }

        // Page loading is wired twice, from the recycler's edge callbacks and from the adapter's
        // callbacks, so the presenter may get repeated loadPrev/loadNext requests.
        recycler.setOnStartAchievedFunction { presenter.loadPrev() }
        recycler.setOnEndAchievedFunction { presenter.loadNext() }

        adapter = HistoryAdapter(
            {
                // Only OrderItem2 entries react to taps. The first sub-item with orderMainInfo is
                // used, so the !! below holds, and if there is none the tap is ignored.
                if (it is HistoryListItem.OrderItem2) {
                    val item = it.items?.firstOrNull {
                        it.orderMainInfo != null
                    }
                    if (item != null) {
                        presenter.onItemSelected(item.orderMainInfo!!.id, item.organization)
                    }
                }
            },
            presenter::loadPrev,
            presenter::loadNext
        )

        recycler.adapter = adapter

        srlSwipeRefresh.setOnRefreshListener {
            // The swipe spinner is hidden at once, and the refresh then runs through the
            // presenter.
            srlSwipeRefresh.isRefreshing = false
            presenter.onRefresh()
        }

        (recycler.itemAnimator as SimpleItemAnimator)
            .supportsChangeAnimations = false
    }

    override fun openCallScreen(intent: Intent) {
        startActivity(intent)
    }

    /**
     * An empty result still switches stateViewGroup to content, but swaps the recycler for the
     * empty-state view.
     */
    override fun showEmpty() {
        recycler.makeGone()
        history_list_empty.makeVisible()
        stateViewGroup.showContent()
    }

    override fun showContent(items: List<AdapterItem<HistoryListItem>>) {
        recycler.makeVisible()
        history_list_empty.makeGone()
        stateViewGroup.showContent()
        adapter.changeItems(items)
    }

    override fun showError(message: String) {
        showErrorSnackbar(message)
    }

    override fun clearState() {
        adapter.clear()
    }

    override fun showLoading() {
        stateViewGroup.showLoading()
    }

    override fun showStub() {
        stateViewGroup.showStub()
    }

    override fun switchToOrderDetailsScreen(params: HistoryDetailParams) {
        startActivity(HistoryDetailActivity.newIntent(this, params))
    }

    /**
     * This calls super so the default back behaviour runs; calling the overridden onBackPressed
     * would just ask the presenter again.
     */
    override fun close() {
        super.onBackPressed()
    }

    companion object {
        /**
         * The push extra is added only when non-null.
         */
        fun createIntent(context: Context, push: BonusChangedPush?): Intent {
            return Intent(context, HistoryListActivity::class.java).apply {
                push?.let {
                    putExtra(KEY_BUNDLE_PUSH, it)
                }
            }
        }

        private const val KEY_BUNDLE_PUSH = "HistoryListActivity.key_bundle_PUSH"
    }

}
