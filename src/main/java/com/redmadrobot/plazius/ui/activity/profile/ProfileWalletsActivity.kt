/*
 * Lists wallets in a paged RecyclerView and opens an organization screen for a chosen place.
 * onCreate builds the toolbar and the list, binding presenter callbacks for wallet clicks and for
 * loading the previous or next page. showData and showStub, called through WalletsView, then
 * switch the StateViewGroup between the list and a stub.
 */
package com.redmadrobot.plazius.ui.activity.profile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.DividerItemDecoration
import com.redmadrobot.plazius.model.recycler.DelegationAdapter
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import com.redmadrobot.evnovel.ui.activity.BaseActivity
import com.redmadrobot.plazius.ui.activity.places.info.OrganizationInfoActivity
import com.redmadrobot.evnovel.ui.view.OnScrollUpdateRecyclerView
import com.redmadrobot.evnovel.ui.view.RippleImageView
import app.profile.adapter.WalletListDelegate
import app.rx2.getViewDrawable
import app.rx2.makeVisible
import profile.WalletsPresenter2
import ru.evnovel.guestapp.ui.view.StateViewGroup
import ru.platius.mobile.R
import ru.evnovel.guestapp.presentation.view.profile.wallets.WalletsView as ProfileWalletsView
import ru.evnovel.guestapp.ui.adapters.profile.wallets.WalletsListDelegate

class ProfileWalletsActivity : BaseActivity(),
                               ProfileWalletsView {

    companion object {
        fun createIntent(context: Context) = Intent(context, ProfileWalletsActivity::class.java)
    }

    /**
     * Must be assigned before onCreate reaches initRecyclerView. The bound references
     * walletsPresenter::onWalletClick, ::loadPrev and ::loadNext read the property when they are
     * created and throw if it is still unset.
     */
    lateinit var walletsPresenter: WalletsPresenter2

    /**
     * Created in initRecyclerView during onCreate, so showData may only run after that.
     */
    private lateinit var walletsAdapter: DelegationAdapter<DisplayableItem>

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_wallets_layout)
        initToolbar()
        initRecyclerView()
    }

    override fun onPlaceDetailsClicked(guid: String) {
        startActivity(OrganizationInfoActivity.createIntent(this, guid))
    }

    override fun showData(data: List<DisplayableItem>, diffResult: DiffUtil.DiffResult) {
        // The list arrives with an already computed DiffResult, so no diffing happens here; the
        // content state is shown only after the adapter is updated.
        walletsAdapter.set(data, diffResult)
        findViewById<StateViewGroup>(R.id.state_view_wallets).showContent()
    }

    override fun showStub() {
        findViewById<StateViewGroup>(R.id.state_view_wallets).showStub()
    }

    private fun initRecyclerView() {
        walletsAdapter = DelegationAdapter<DisplayableItem>().apply {
            addDelegates(
                WalletListDelegate(walletsPresenter::onWalletClick),
                WalletsListDelegate.walletLoadingDelegate()
            )
        }
        findViewById<OnScrollUpdateRecyclerView>(R.id.recycler_wallets)
            .apply recycler@{
                adapter = walletsAdapter
                // DividerItemDecoration draws the drawable between rows and spaces them by its
                // intrinsic height.
                addItemDecoration(
                    DividerItemDecoration(
                        this@ProfileWalletsActivity,
                        DividerItemDecoration.VERTICAL
                    ).apply {
                        setDrawable(
                            this@recycler.getViewDrawable(R.drawable.offset_vertical_10dp)
                        )
                    }
                )
                // Paging: reaching either end of the list loads the neighbouring page
                setOnStartAchievedFunction(walletsPresenter::loadPrev)
                setOnEndAchievedFunction(walletsPresenter::loadNext)
            }
    }

    private fun initToolbar() {
        findViewById<TextView>(R.id.view_toolbar_title).text = getString(R.string.profile_label_wallets)
        // The left icon is made visible and leaves the screen through onBackPressed.
        findViewById<RippleImageView>(R.id.view_toolbar_left_icon)
            .apply { makeVisible() }
            .also { it.setOnClickListener { onBackPressed() } }
    }
}
