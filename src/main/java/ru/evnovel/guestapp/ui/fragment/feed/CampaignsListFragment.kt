/*
 * Shows a paged feed of marketing campaigns in a RecyclerView and renders whatever state the
 * presenter pushes through the view interface: loading, stub, empty, content or a snackbar error.
 * Item clicks, paging at either end, pull-to-refresh and stub actions go back to the presenter.
 * While the list scrolls, the title slides up with it. Scroll-state changes and per-frame deltas
 * drive a small direction state machine that splits scrolling into segments. Each segment that
 * starts on a campaign item is reported to the presenter when it ends, with its direction,
 * duration and number of positions passed.
 */
package ru.evnovel.guestapp.ui.fragment.feed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.clicks.throttleTouchEvent
import com.arellomobile.mvp.presenter.InjectPresenter
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.evnovel.model.app.OrganizationInfo
import com.redmadrobot.plazius.model.app.marketing_campaigns.MarketingCampaign
import com.redmadrobot.plazius.model.recycler.DelegationAdapter
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import com.redmadrobot.plazius.ui.adapter.DataDiffResult
import com.redmadrobot.evnovel.ui.fragment.BaseMvpFragment
import extensions.disableItemAnimations
import app.rx2.getStatusBarHeight
import app.rx2.makeGone
import app.rx2.makeInvisible
import app.rx2.makeVisible
import app.rx2.requireAppContext
import app.rx2.showInfoSnack2
import kotlin.math.abs
import kotlin.math.min
import kotlinx.android.synthetic.main.fragment_campaigns_list.*
import logging.Logger
import mathutils.roundDurationSeconds
import ru.platius.mobile.R
import ru.evnovel.guestapp.presentation.Router
import ru.evnovel.guestapp.presentation.presenter.feed.CampaignsListPresenter
import ru.evnovel.guestapp.presentation.view.feed.CampaignsListView
import ru.evnovel.guestapp.ui.activity.main.MainActivity
import ru.evnovel.guestapp.ui.adapters.campaigns.CampaignBigCardDelegate
import ru.evnovel.guestapp.ui.adapters.campaigns.CampaignsEmptyDelegate
import ru.evnovel.guestapp.ui.adapters.common.ErrorDelegate
import ru.evnovel.guestapp.ui.adapters.common.FirstErrorDelegate
import ru.evnovel.guestapp.ui.adapters.common.LoadingDelegate
import ru.evnovel.guestapp.ui.decorator.campaigns.CampaignBaseListItemDecorator
import ru.evnovel.guestapp.usecase.campaign.MarketingCampaignFeedDisplayableItem

class CampaignsListFragment : BaseMvpFragment(), CampaignsListView {

    @InjectPresenter
    internal lateinit var presenter: CampaignsListPresenter

    /**
     * Created with the fragment instance, not with the view; the delegates and the feedList
     * binding are attached to it in onViewCreated.
     */
    private val delegationAdapter = DelegationAdapter<DisplayableItem>()
    /**
     * NONE means no scroll segment is open; checkScrollDirection sets UP or DOWN from the first
     * non-zero dy after a segment opens.
     */
    private var scrollDirection = ScrollDirection.NONE

    /**
     * Set when a segment opens. It stays null when the first completely visible item is not a
     * campaign, and then handleScrollFinished reports nothing.
     */
    private var feedListScrollStartData: FeedListScrollStartData? = null

    /**
     * Snapshot of when and where a scroll segment began, compared with the list position when the
     * segment closes.
     */
    private data class FeedListScrollStartData(
        val startTimeMillis: Long,
        val feedStartPositionId: String,
        val feedStartPositionName: String,
        val feedStartPositionNumber: Int
    )

    private enum class ScrollDirection {
        NONE, UP, DOWN
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = inflater.inflate(R.layout.fragment_campaigns_list, container, false)

    override fun showError(message: String) {
        showInfoSnack2(requireActivity(), message)
    }

    override fun showLoading() {
        campaigns_list_title.makeVisible()
        stateViewGroup.showLoading()
    }

    override fun showStub() {
        campaigns_list_title.makeGone()
        stateViewGroup.showStub()
    }

    override fun showEmpty() {
        stateViewGroup.showEmpty()
    }

    /**
     * When data.result is null, the content state is still shown but the adapter items are left
     * unchanged.
     */
    override fun showContent(data: DataDiffResult<List<DisplayableItem>>) {
        stateViewGroup.showContent()
        data.result?.let { result ->
            delegationAdapter.set(data.data, result)
        }
    }

    override fun switchToSearchScreen() {
        requireActivity().startActivity(MainActivity.getIntentClearTop(requireContext(), R.id.tab_search))
    }

    override fun switchToMarketingCampaignScreen(marketingCampaign: MarketingCampaign, organizationInfo: OrganizationInfo) {
        startActivity(
            Router.getMarketingCampaignScreenIntent(
                requireAppContext(),
                marketingCampaign,
                organizationInfo,
                Events.CampaignScreenSource.TAB_CAMPAIGNS.value
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        delegationAdapter.apply {
            addDelegates(
                CampaignBigCardDelegate(true, presenter::onListItemClicked),
                CampaignsEmptyDelegate(presenter::onEmptyCampaignsClicked),
                LoadingDelegate(),
                ErrorDelegate(
                    loadNext = presenter::loadNextPage,
                    loadPrev = presenter::loadPrevPage
                ),
                FirstErrorDelegate(refresh = presenter::onRefresh)
            )
        }

        initViews()
    }

    override fun hideTitle() {
        campaigns_list_title.makeInvisible()
    }

    /**
     * The plural flag picks the "near" title string; otherwise the plain campaigns title is used.
     */
    override fun setTitle(plural: Boolean) {
        if (plural) {
            campaigns_list_title.text = getString(R.string.marketing_campaigns_title_near)
        } else {
            campaigns_list_title.text = getString(R.string.marketing_campaigns_title)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun initViews() {

        feedList.apply {
            disableItemAnimations()
            adapter = delegationAdapter
            addItemDecoration(CampaignBaseListItemDecorator())
            setOnEndAchievedFunction {
                presenter.loadNextPage()
            }
            setOnStartAchievedFunction {
                presenter.loadPrevPage()
            }
        }

        // The spinner is turned off right away instead of waiting for the presenter's reload to
        // finish.
        refreshLayout.setOnRefreshListener {
            presenter.onRefresh()
            refreshLayout.isRefreshing = false
        }

        feedList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                triggerScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // The title moves up by the list's scroll offset, capped at its own height plus
                // the status bar height. With a title height of 100, a status bar of 24 and an
                // offset of 40, translationY is -40; at an offset of 300 it stays at -124. A zero
                // duration makes it follow the list without lag.
                campaigns_list_title.animate()
                    .setDuration(0L)
                    .translationY(-min(feedList.computeVerticalScrollOffset(), campaigns_list_title.measuredHeight + feedList.resources.getStatusBarHeight()).toFloat())
                    .start()

                checkScrollDirection(recyclerView, dy)
            }
        })

        // Both the title and the thumb get extra top margin equal to the status bar height, so
        // they sit below it.
        campaigns_list_title.apply {
            val params = layoutParams as ViewGroup.MarginLayoutParams
            params.topMargin += this@CampaignsListFragment.resources.getStatusBarHeight()
        }

        thumb.apply {
            val params = layoutParams as ViewGroup.MarginLayoutParams
            params.topMargin += this@CampaignsListFragment.resources.getStatusBarHeight()
        }

        errorText.setOnClickListener {
            throttleTouchEvent {
                presenter.onEmptyStubActionClicked()
            }
        }

        refreshButton.setOnClickListener {
            presenter.onRefresh()
        }
    }

    /**
     * Dragging opens a segment only if none is open, and idle closes an open one. SETTLING does
     * neither, so a fling after a drag stays in the same segment.
     */
    private fun triggerScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // At this point scrollDirection is still NONE; the next onScrolled sets it. That is why an
        // idle state reached without any movement closes nothing.
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING && scrollDirection == ScrollDirection.NONE) {
            handleScrollStarted(recyclerView)
        } else if (newState == RecyclerView.SCROLL_STATE_IDLE && scrollDirection != ScrollDirection.NONE) {
            // Reset before reporting, so that the next drag can open a new segment.
            scrollDirection = ScrollDirection.NONE
            handleScrollFinished(recyclerView)
        }
    }

    private fun checkScrollDirection(recyclerView: RecyclerView, dy: Int) {
        // A reversal within one gesture closes the current segment at the present position and at
        // once opens a new one there. For example, after scrolling up, a positive dy reports the
        // upward segment and starts a downward one.
        if (scrollDirection == ScrollDirection.NONE) {
            // Direction not known yet: take it from the sign of dy
            if (dy > 0) {
                scrollDirection = ScrollDirection.DOWN
            } else if (dy < 0) {
                scrollDirection = ScrollDirection.UP
            }
        } else {
            if (dy > 0 && scrollDirection == ScrollDirection.UP) {
                scrollDirection = ScrollDirection.DOWN
                handleScrollFinished(recyclerView)
                handleScrollStarted(recyclerView)
            } else if (dy < 0 && scrollDirection == ScrollDirection.DOWN) {
                scrollDirection = ScrollDirection.UP
                handleScrollFinished(recyclerView)
                handleScrollStarted(recyclerView)
            }
        }
    }

    private fun handleScrollStarted(recyclerView: RecyclerView) {
        // Uses the first completely visible item, so a partly visible top card is not counted as
        // the start position.
        val firstVisibleItemPosition = findFirstVisibleItemPos(recyclerView)

        // Loading, error and empty rows are not campaigns, so a segment starting on them leaves
        // the start data null and is never reported.
        feedListScrollStartData = if (firstVisibleItemPosition != RecyclerView.NO_POSITION) {
            val displayableItem = delegationAdapter.getItem(firstVisibleItemPosition)
            if (displayableItem is MarketingCampaignFeedDisplayableItem) {
                FeedListScrollStartData(
                    startTimeMillis = System.currentTimeMillis(),
                    feedStartPositionId = displayableItem.marketingCampaign.id,
                    feedStartPositionName = displayableItem.marketingCampaign.name,
                    feedStartPositionNumber = firstVisibleItemPosition
                )
            } else null
        } else null
    }

    private fun handleScrollFinished(recyclerView: RecyclerView) {
        feedListScrollStartData?.let { scrollStartData ->
            val firstVisibleItemPosition = findFirstVisibleItemPos(recyclerView)

            if (firstVisibleItemPosition != RecyclerView.NO_POSITION) {
                // A larger first-visible index means ASCENDING, and an equal index counts as
                // DESCENDING. Starting at 3 and ending at 7 gives ASCENDING with 4 passed;
                // starting and ending at 5 gives DESCENDING with 0 passed.
                val scrollDirection = if (firstVisibleItemPosition > scrollStartData.feedStartPositionNumber) {
                    Events.FeedListScrollDirection.ASCENDING
                } else {
                    Events.FeedListScrollDirection.DESCENDING
                }

                // Elapsed milliseconds are turned into fractional seconds before rounding, so 2500
                // ms is passed in as 2.5.
                val durationSeconds = roundDurationSeconds((System.currentTimeMillis() - scrollStartData.startTimeMillis) / 1000.0)
                val marketingCampaignsPassed = abs(scrollStartData.feedStartPositionNumber - firstVisibleItemPosition)

                presenter.onFeedListScrolled(
                    scrollDirection = scrollDirection,
                    feedStartPositionId = scrollStartData.feedStartPositionId,
                    feedStartPositionName = scrollStartData.feedStartPositionName,
                    feedStartPositionNumber = scrollStartData.feedStartPositionNumber,
                    durationSeconds = durationSeconds,
                    marketingCampaignsPassed = marketingCampaignsPassed
                )
            }
        }
    }

    /**
     * Returns NO_POSITION when no item is completely visible, for example when one card is taller
     * than the viewport. Callers then skip both opening and reporting a segment.
     */
    private fun findFirstVisibleItemPos(recyclerView: RecyclerView): Int {
        val layoutManager = recyclerView.layoutManager
        return when (layoutManager) {
            is LinearLayoutManager -> {
                layoutManager.findFirstCompletelyVisibleItemPosition()
            }
            else -> {
                // Any layout manager other than LinearLayoutManager is only logged, so scroll
                // analytics stop without an error.
                Logger.tag(TAG).log("Wrong RecyclerView layout manager type!")
                RecyclerView.NO_POSITION
            }
        }
    }

    companion object {
        private const val TAG = "CampaignsListFragment"

        fun newInstance(): CampaignsListFragment {
            return CampaignsListFragment()
        }
    }
}
