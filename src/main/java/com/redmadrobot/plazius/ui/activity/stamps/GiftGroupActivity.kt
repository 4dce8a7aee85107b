/*
 * Shows a gift group as a vertical list under a transparent status bar, with a toolbar whose
 * background fades in as the list scrolls. Callers build the launch intent with createIntent,
 * which stores the gift group and organization as extras. createPresenter reads those extras back
 * to build the CheckInScreen2 presenter. Items then arrive through showData, which passes them to
 * the adapter; listAdapter is lateinit and is set in initRecyclerView, so onCreate must have run
 * before showData.
 */
package com.redmadrobot.plazius.ui.activity.stamps

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binders.giftGroupGiftDelegate
import app.binders.giftGroupHeaderDelegate
import app.rx2.getStatusBarHeight
import app.rx2.makeVisible
import app.rx2.tintImage
import app.screen.injection.CheckInScreen2
import kotlin.ranges.coerceIn
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.redmadrobot.evnovel.model.app.OrganizationInfo
import com.redmadrobot.plazius.model.app.marketing_campaigns.GiftGroup
import com.redmadrobot.plazius.model.recycler.DelegationAdapter
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import com.redmadrobot.evnovel.ui.activity.BaseActivity
import com.redmadrobot.evnovel.ui.view.RippleImageView
import ld.DisplayableListView
import ru.platius.mobile.R

class GiftGroupActivity : BaseActivity(), DisplayableListView {

    companion object {
        /**
         * createIntent and createPresenter must use these same constants, or the lookup in
         * createPresenter finds nothing and its cast throws.
         */
        private const val GIFT_GROUP = "GiftGroupActivity.GIFT_GROUP"
        private const val ORGANIZATION = "GiftGroupActivity.ORGANIZATION"

        fun createIntent(
                context: Context,
                giftGroup: GiftGroup,
                organizationInfo: OrganizationInfo
        ): Intent {
            val intent = Intent(context, GiftGroupActivity::class.java)
            intent.putExtra(GIFT_GROUP, giftGroup)
            intent.putExtra(ORGANIZATION, organizationInfo)
            return intent
        }
    }

    @InjectPresenter
    lateinit var presenter: CheckInScreen2
    private lateinit var listAdapter: DelegationAdapter<DisplayableItem>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gift_group)

        // Lay the content out under the translucent status bar
        window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        val transparentStatusBarFlags = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
        window.setFlags(transparentStatusBarFlags, transparentStatusBarFlags)
        val toolbarLl = findViewById<RelativeLayout>(R.id.toolbar_container)
        (toolbarLl.layoutParams as ViewGroup.MarginLayoutParams).topMargin = resources.getStatusBarHeight()
        initToolbar()
        initRecyclerView()
    }

    private fun initRecyclerView() {
        val recyclerView = findViewById<RecyclerView>(R.id.gift_group_recycler)
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, RecyclerView.VERTICAL, false)
        // Both delegates are registered before the adapter is attached to the RecyclerView.
        listAdapter = DelegationAdapter<DisplayableItem>().apply {
                addDelegates(
                        giftGroupHeaderDelegate(),
                        giftGroupGiftDelegate()
                )
        }
        recyclerView.adapter = listAdapter
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Starts at 0 each time initRecyclerView runs, so a recreated activity begins with a
            // fully transparent toolbar background.
            private var totalDy = 0

            // Fades the toolbar background in over the first 120 px of scrolling
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                totalDy += dy
                // Running sum of every dy since the listener was added; for example totalDy 60
                // gives alpha 0.5, and 120 or more stays at 1. Scrolling back up lowers it, and
                // coerceIn keeps it within 0 to 1.
                val translationDistance = (totalDy.toFloat() / 120).coerceIn(0f, 1f)
                findViewById<ImageView>(R.id.gift_group_toolbar_background).alpha = translationDistance
            }
        })
    }

    private fun initToolbar() {
        findViewById<RippleImageView>(R.id.view_toolbar_left_icon).tintImage(this, R.color.white)
        findViewById<RippleImageView>(R.id.view_toolbar_left_icon).makeVisible()
        findViewById<RippleImageView>(R.id.view_toolbar_left_icon).setOnClickListener { onBackPressed() }
    }

    override fun showData(data: List<DisplayableItem>) {
        // listAdapter is lateinit, so this call throws if it arrives before onCreate has run
        // initRecyclerView.
        listAdapter.addAll(data)
    }

    @ProvidePresenter
    fun createPresenter(): CheckInScreen2 {
        // Both extras must have been set through createIntent: a null extras bundle throws at !!,
        // and a missing key yields null, which makes the non-null cast throw.
        val giftGroup: GiftGroup = intent.extras!!.get(GIFT_GROUP) as GiftGroup
        val organizationInfo: OrganizationInfo = intent.extras!!.get(ORGANIZATION) as OrganizationInfo
        return CheckInScreen2(giftGroup, organizationInfo)
    }
}
