/*
 * Shows the user's wallet list in a RecyclerView and hands every user action to WalletsPresenter,
 * while the presenter pushes results back through the WalletsView methods. Pull-to-refresh,
 * reaching either end of the list, and taps on a wallet all go to the presenter. The presenter
 * replies with showData, showStub or onPlaceDetailsClicked. The presenter field must be assigned
 * before walletsAdapter is first read, because the adapter captures presenter method references
 * when it is built.
 */
package ru.evnovel.guestapp.ui.activity.profile.wallets

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.DiffUtil
import com.jakewharton.rxbinding2.support.v7.widget.scrollEvents
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.plazius.model.recycler.DelegationAdapter
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import com.redmadrobot.evnovel.ui.activity.BaseActivity
import com.redmadrobot.evnovel.ui.view.OnScrollUpdateRecyclerView
import com.redmadrobot.evnovel.ui.view.SwipeRefreshLayout
import kotlinx.android.synthetic.main.activity_wallets_layout_x.*
import ru.platius.mobile.R
import ru.evnovel.guestapp.presentation.presenter.profile.wallets.WalletsPresenter
import ru.evnovel.guestapp.presentation.view.profile.wallets.WalletsView
import ru.evnovel.guestapp.ui.adapters.common.SpaceItemDecoration
import ru.evnovel.guestapp.ui.adapters.profile.wallets.WalletsListDelegate
import ru.evnovel.guestapp.ui.features.place.PlaceActivity
import ru.evnovel.guestapp.ui.view.StateViewGroup
import app.rx2.DimenUtils
import app.rx2.tintNavigationIcon

/**
 * Экран получения бонусных карт пользователя
 *
 * Использует:
 *  -   [SwipeRefreshLayout]
 *  -   [OnScrollUpdateRecyclerView]
 *  -   [StateViewGroup]
 *
 */
class ProfileWalletsActivity: BaseActivity(), WalletsView {

    companion object {

        /**
         * Used while the list is at its top, so the toolbar casts no shadow.
         */
        private const val DEFAULT_TOOLBAR_NO_ELEVATION = 0f

        internal val DEFAULT_TOOLBAR_ELEVATION = DimenUtils.dpToPxFloat(4)
        /**
         * 16 dp converted to pixels and passed to SpaceItemDecoration as the gap between list
         * items.
         */
        private val DEFAULT_ITEM_MARGIN = DimenUtils.dpToPx(16)

        /**
         * The Intent carries no extras, so the screen needs no input to start.
         */
        fun getIntent(context: Context) = Intent(context, ProfileWalletsActivity::class.java)
    }

    /**
     * Assigned by the generated binder's bind; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var presenter: WalletsPresenter

    /**
     * Lazy, so it is built on first use in initRecyclerView, after presenter is set;
     * presenter::onWalletClicked binds to the presenter instance present at that moment.
     */
    private val walletsAdapter by lazy {
        DelegationAdapter<DisplayableItem>()
                .apply {
                    addDelegates(
                            WalletsListDelegate.walletDelegate(presenter::onWalletClicked),
                            WalletsListDelegate.walletLoadingDelegate()
                    )
                }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before initToolbar and initRecyclerView, since the synthetic view properties
        // they use resolve against this layout.
        setContentView(R.layout.activity_wallets_layout_x)
        initToolbar()
        initRecyclerView()
    }

    override fun onPlaceDetailsClicked(guid: String) {
        // Opens the place screen for the given guid with the privileges card selected and OTHER as
        // the analytics source.
        startActivity(PlaceActivity.getIntent(this, guid, Events.PlaceScreenSource.OTHER.value, null, PlaceActivity.DefaultOpenCard.PRIVILEGES))
    }

    override fun showData(data: List<DisplayableItem>, diffResult: DiffUtil.DiffResult) {
        // The list and its DiffResult must describe the same change, or the adapter's
        // notifications won't match its data.
        walletsAdapter.set(data, diffResult)
        stateViewGroup.showContent()
    }

    override fun showStub() {
        stateViewGroup.showStub()
    }

    private fun initToolbar() {
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        toolbar.setNavigationOnClickListener { onBackPressed() }
        toolbar.tintNavigationIcon(R.color.black)
        setTitle(R.string.profile_label_wallets)
    }

    private fun initRecyclerView() {
        swipeRefreshLayout.setOnRefreshListener {
            presenter.onRefresh()
            // The spinner is hidden at once rather than when the reload finishes.
            swipeRefreshLayout.isRefreshing = false
        }
        with(wallets_fragment_layout_recyclerview) {
            adapter = walletsAdapter
            addItemDecoration(SpaceItemDecoration(DEFAULT_ITEM_MARGIN))
            // Reaching the start or end of the list asks the presenter for the previous or next
            // page.
            setOnStartAchievedFunction(presenter::loadPrev)
            setOnEndAchievedFunction(presenter::loadNext)
            // Тень тулбара видна, только когда список прокручен вниз от начала
            safeSubscribe {
                // canScrollVertically(-1) is true whenever content lies above the viewport; for
                // example, after scrolling down one item the elevation becomes 4 dp, and back at
                // the top it is 0.
                wallets_fragment_layout_recyclerview.scrollEvents()
                        .subscribe { toolbar.elevation = if (wallets_fragment_layout_recyclerview.canScrollVertically(-1)) DEFAULT_TOOLBAR_ELEVATION else DEFAULT_TOOLBAR_NO_ELEVATION }
            }
        }
    }
}
