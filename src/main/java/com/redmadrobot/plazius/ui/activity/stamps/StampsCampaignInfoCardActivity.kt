/*
 * Fills a stamps campaign card from view callbacks: texts go into views of the inflated layout,
 * and the gift grid goes into a RecyclerView with a flexbox layout manager backed by one
 * delegation adapter. The adapter holds earned, not-earned, gift and placeholder items. After each
 * grid bind, the last row is padded with placeholders once layout is known. Taps are forwarded to
 * the presenter, while the switch callbacks start the next screens with Router intents.
 */
package com.redmadrobot.plazius.ui.activity.stamps

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.ui.clicks.throttleTouchEvent
import app.rx2.makeGone
import app.rx2.makeVisible
import app.screen.injection.CheckInView
import com.arellomobile.mvp.presenter.InjectPresenter

import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.redmadrobot.evnovel.model.app.OrganizationInfo
import com.redmadrobot.plazius.model.app.marketing_campaigns.GiftSettings
import com.redmadrobot.plazius.model.app.marketing_campaigns.ProgressGift
import com.redmadrobot.evnovel.model.app.marketing_campaigns.safe.stamps.MarketingCampaignStamp
import com.redmadrobot.plazius.model.recycler.DelegationAdapter
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import com.redmadrobot.evnovel.ui.activity.BaseActivity
import com.redmadrobot.evnovel.ui.view.RippleImageView

import ld.GiftCampaignView

import ru.platius.mobile.R
import ru.evnovel.guestapp.presentation.Router
import ru.evnovel.guestapp.ui.adapters.stamps.StampEarnedItemDelegate
import ru.evnovel.guestapp.ui.adapters.stamps.StampGiftItemDelegate
import ru.evnovel.guestapp.ui.adapters.stamps.StampNotEarnedItemDelegate
import ru.evnovel.guestapp.ui.adapters.stamps.StampPlaceHolderItemDelegate
import ru.evnovel.guestapp.ui_data.stamps.StampsPlaceHolder
import ru.evnovel.guestapp.ui_data.stamps.buildMarks

class StampsCampaignInfoCardActivity : BaseActivity(), GiftCampaignView {

    /**
     * The presenter is a CheckInView that providePresenter builds from the two extras stored by
     * createIntent.
     */
    @InjectPresenter
    internal lateinit var presenter: CheckInView

    /**
     * One adapter instance is attached in setupGiftGrid and refilled in bindGiftGrid. A tap on a
     * gift item goes through throttleTouchEvent with 600 ms before the presenter is asked to open
     * the progress gift screen for that item's gift settings.
     */
    private val adapter = DelegationAdapter<DisplayableItem>().apply {
        addDelegates(
            StampEarnedItemDelegate(),
            StampNotEarnedItemDelegate(),
            StampPlaceHolderItemDelegate(),
            StampGiftItemDelegate { element ->
                throttleTouchEvent(600L) { presenter.openProgressGiftScreen(element.giftSettings) }
            }
        )
    }

    override fun bindCampaignPlaceName(placeName: String) {
        // The place name is not shown on this screen.
    }

    /**
     * The dates text goes into the key TextView nested in the count label view, and
     * bindGiftReceivingCondition writes the value TextView of the same view.
     */
    override fun bindCampaignDatesInfo(datesInfo: String) {
        findViewById<View>(R.id.txtMarketingCampaignCountLabel).findViewById<TextView>(R.id.key).text = datesInfo
    }


    /**
     * Clicks only ask the presenter to open the all-places screen, and the navigation itself is
     * started in switchToAllFilialsScreen.
     */
    override fun renderAllFilialsButton() {
        findViewById<View>(R.id.txtMarketongBtnAllPlacesShow)
            .apply { makeVisible() }
            .setOnClickListener { presenter.openAllFilialsScreen() }
    }

    override fun switchToProgressGiftScreen(
        receivingConditionIndex: Int,
        giftSettings: GiftSettings,
        organizationInfo: OrganizationInfo
    ) {
        // The condition index and the gift settings travel together as one ProgressGift, so the
        // next screen gets both.
        startActivity(
            Router.getProgressGiftInfoScreenIntent(
                this,
                ProgressGift(giftSettings, receivingConditionIndex),
                organizationInfo
            )
        )
    }


    override fun bindGiftDescription(description: String) {
        findViewById<TextView>(R.id.txtMarketingCampaignDescription).text = description
    }

    override fun bindGiftReceivingCondition(receivingCondition: String?) {
        val campaignGiftInfo = findViewById<View>(
            R.id.txtMarketingCampaignCountLabel
        )
        // A null condition hides the conditions layout inside the count label view instead of
        // writing into the value TextView.
        receivingCondition?.let {
            campaignGiftInfo.findViewById<TextView>(
                R.id.value
            ).text = it
        } ?: hideReceivingConditions(campaignGiftInfo)
    }


    override fun bindGiftGrid(giftSettings: List<GiftSettings>, giftsCount: Int, gridLabel: String) {
        val giftsGrid = this.findViewById<View>(R.id.marketingCampaignGrid)
        val giftsLabel = giftsGrid.findViewById<TextView>(R.id.txtMarketingCampaignGridLabel)
        val gifts = giftsGrid.findViewById<RecyclerView>(R.id.lstMarketingCampaignGird)

        giftsLabel.text = gridLabel
        // Clearing first makes a repeated bind replace the grid, including placeholders from an
        // earlier pass, rather than append to it.
        adapter.clear()
        adapter.addAll(buildMarks(giftSettings, giftsCount))
        // Without an item animator, the clear, the refill and the later placeholder append take
        // effect without change animations.
        gifts.itemAnimator = null

        // Flex lines exist only after layout, so placeholder counting waits for the next global
        // layout. The listener removes itself, so it runs once per bind, and each bind registers a
        // new one.
        gifts.viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    fillPlaceholdersFor(gifts, adapter)
                    gifts.viewTreeObserver.removeOnGlobalLayoutListener(this)

                }
            }
        )
    }

    override fun switchToAllFilialsScreen(
        marketingCampaignId: String,
        organizationInfo: OrganizationInfo
    ) {
        val intent = Router.getMarketingCampaignPlacesIntent(
            this@StampsCampaignInfoCardActivity,
            marketingCampaignId,
            organizationInfo
        )
        startActivity(intent)
    }

    // Pads the last flex line with placeholders so that it is as full as the first one.
    private fun fillPlaceholdersFor(
        recyclerView: RecyclerView,
        adapter: DelegationAdapter<DisplayableItem>
    ) {
        val layoutManager = recyclerView.layoutManager

        if (layoutManager is FlexboxLayoutManager) {
            // Traced example: a first line with mainSize 600 and 4 items gives 150 per item, and a
            // layout width of 640 / 150 = 4 slots per row in integer division, so a last line of 1
            // item gets 3 placeholders. With a single line, last and first are the same line.
            // Nothing is added if there are no lines.
            val firstvisibleElement = layoutManager.flexLines.firstOrNull()
            firstvisibleElement?.let { first ->
                val numberOfVisibleItems = first.mainSize / first.itemCount
                val width = layoutManager.width / numberOfVisibleItems
                // Despite its name, this holds the last line's item count, falling back to the
                // first line's count.
                val lastVisibleElementWidth = layoutManager.flexLines.lastOrNull()?.itemCount
                    ?: first.itemCount
                val countPlaceholders = width - lastVisibleElementWidth
                // A last row holding as many items as fit, or more, gives zero or less, and
                // nothing is added.
                if(countPlaceholders > 0)
                {
                    val placeholders = Array(countPlaceholders) { StampsPlaceHolder() }
                    adapter.addAll(placeholders.asList())
                }
            }
        }
    }



    companion object {

        fun createIntent(
            context: Context,
            marketingCampaignStamps: MarketingCampaignStamp,
            organizationInfo: OrganizationInfo
        ): Intent {
            return Intent(context, StampsCampaignInfoCardActivity::class.java).apply {
                // providePresenter reads both extras back under the same keys, so the activity
                // needs an intent built here.
                putExtra(KEY_CAMPAIGN, marketingCampaignStamps)
                putExtra(KEY_ORGANIZATION, organizationInfo)
            }
        }

        private fun hideReceivingConditions(view: View) {
            // Hides the conditions layout found inside the given view, not the view itself.
            view.findViewById<LinearLayout>(R.id.lytMarketingConitions).makeGone()
        }

        private const val KEY_CAMPAIGN = "StampsCampaignInfoCardActivity.key_campaign"
        private const val KEY_ORGANIZATION = "StampsCampaignInfoCardActivity.key_organization"
    }

    private fun initToolbar() {
        // The left toolbar icon acts as back, and the title is hidden.
        findViewById<RippleImageView>(R.id.view_toolbar_left_icon).apply { makeVisible() }.setOnClickListener { onBackPressed() }
        findViewById<TextView>(R.id.view_toolbar_text_view_title).makeGone()
    }

    private fun setupGiftGrid() {
        val giftsGridView =
            findViewById<View>(R.id.marketingCampaignGrid).findViewById<RecyclerView>(R.id.lstMarketingCampaignGird)
        val layoutManager = FlexboxLayoutManager(this)
        layoutManager.alignItems = AlignItems.FLEX_START
        // With SPACE_BETWEEN, a short last row would spread its items across the whole width. The
        // placeholders from fillPlaceholdersFor fill that row instead.
        layoutManager.justifyContent = JustifyContent.SPACE_BETWEEN
        giftsGridView.layoutManager = layoutManager
        giftsGridView.adapter = adapter
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before initToolbar and setupGiftGrid, because both look up its
        // views.
        setContentView(R.layout.activity_stamps_campaign_layout)
        initToolbar()
        setupGiftGrid()
    }



    /**
     * If the intent has no extras, or either value is missing, the !! or the non-null cast throws.
     */
    fun providePresenter(): CheckInView {
        val campaign: MarketingCampaignStamp =
            intent.extras!!.get(KEY_CAMPAIGN) as MarketingCampaignStamp
        val organization: OrganizationInfo =
            intent.extras!!.get(KEY_ORGANIZATION) as OrganizationInfo
        return CheckInView(campaign, organization)
    }
}
