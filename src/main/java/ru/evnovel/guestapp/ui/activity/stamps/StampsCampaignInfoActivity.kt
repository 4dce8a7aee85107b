/*
 * Shows a bottom-sheet screen for a stamp marketing campaign. newIntent packs the campaign,
 * organization and click source into extras, providePresenter reads them back to build the
 * presenter, and the presenter then fills the screen through the bind methods. bindGiftGrid fills
 * a flexbox RecyclerView with marks from buildMarks and, after the next layout pass,
 * fixStampLayout appends placeholder items to the last row. Clicks on the branch button and on
 * gift items go to the presenter, which calls back the switchTo methods that start screens built
 * by Router.
 */
package ru.evnovel.guestapp.ui.activity.stamps

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.ui.clicks.throttleTouchEvent

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.redmadrobot.evnovel.model.app.OrganizationInfo
import com.redmadrobot.plazius.model.app.marketing_campaigns.Gift
import com.redmadrobot.plazius.model.app.marketing_campaigns.GiftSettings
import com.redmadrobot.plazius.model.app.marketing_campaigns.ProgressGift
import com.redmadrobot.evnovel.model.app.marketing_campaigns.safe.stamps.MarketingCampaignStamp
import com.redmadrobot.plazius.model.recycler.DelegationAdapter
import com.redmadrobot.plazius.model.recycler.DisplayableItem

import app.rx2.setVisibleIf

import app.screen.injection.CheckInView

import ru.platius.mobile.R
import ru.evnovel.guestapp.presentation.Router
import ru.evnovel.guestapp.ui.activity.BottomSheetActivity
import ru.evnovel.guestapp.ui.adapters.stamps.StampEarnedItemDelegate
import ru.evnovel.guestapp.ui.adapters.stamps.StampGiftItemDelegate
import ru.evnovel.guestapp.ui.adapters.stamps.StampNotEarnedItemDelegate
import ru.evnovel.guestapp.ui.adapters.stamps.StampPlaceHolderItemDelegate
import ru.evnovel.guestapp.ui_data.stamps.buildMarks
import ru.evnovel.guestapp.ui_data.stamps.StampsPlaceHolder

import ld.GiftCampaignView

class StampsCampaignInfoActivity : BottomSheetActivity(), GiftCampaignView {

    /**
     * Created through providePresenter, so it depends on the extras written by newIntent.
     */
    @InjectPresenter
    internal lateinit var presenter: CheckInView

    companion object {
        private const val TAG = "StampsCampaignInfoActivity"

        /**
         * Extra keys are prefixed with TAG; newIntent and providePresenter must use the same
         * constants.
         */
        private const val KEY_CAMPAIGN = "$TAG.key_campaign"
        private const val KEY_ORGANIZATION = "$TAG.key_organization"
        private const val KEY_SOURCE = "$TAG.key_click_source"
        /**
         * Passed to throttleTouchEvent around gift item clicks, in milliseconds.
         */
        private const val TOUCH_FREEZE_TIME: Long = 600

        /**
         * MarketingCampaignStamp and OrganizationInfo go in as Serializable extras and are cast
         * back to those types in providePresenter.
         */
        fun newIntent(
            context: Context,
            marketingCampaignStamp: MarketingCampaignStamp,
            organizationInfo: OrganizationInfo,
            clickSource: String
        ): Intent =
            Intent(context, StampsCampaignInfoActivity::class.java).apply {
                putExtra(KEY_CAMPAIGN, marketingCampaignStamp)
                putExtra(KEY_ORGANIZATION, organizationInfo)
                putExtra(KEY_SOURCE, clickSource)
            }
    }

    override val contentViewId: Int = R.layout.activity_stamps_campaign_info

    override fun initViews(view: View) {
        // A row-direction FlexboxLayoutManager wraps stamps onto new lines as the width runs out,
        // which produces the flexLines that fixStampLayout measures.
        findViewById<RecyclerView>(R.id.recyclerStamps).run {
            val flexboxLayoutManager = FlexboxLayoutManager(this@StampsCampaignInfoActivity)
            flexboxLayoutManager.flexDirection = FlexDirection.ROW
            flexboxLayoutManager.alignItems = AlignItems.BASELINE
            layoutManager = flexboxLayoutManager

            adapter = stampsAdapter
        }

        findViewById<Button>(R.id.buttonAllFilials).setOnClickListener {
            presenter.openAllFilialsScreen()
        }
    }

    override fun bindGiftGrid(giftSettings: List<GiftSettings>, stampsCount: Int, gridLabel: String) {
        findViewById<TextView>(R.id.textStampsTitle).text = gridLabel
        // Clearing first makes a repeated bind replace the grid rather than append to it.
        stampsAdapter.clear()
        stampsAdapter.addAll(buildMarks(giftSettings, stampsCount))

        findViewById<RecyclerView>(R.id.recyclerStamps).run {
            // With no item animator, adapter changes are shown without item animations.
            itemAnimator = null
            // Line sizes are only known after layout, so padding waits for the next global layout
            // and the listener then removes itself to run once per bind.
            viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    fixStampLayout()
                    viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            })
        }
    }

    // Pads the last line of the grid with placeholders up to the number of boxes that fit in a line.
    private fun fixStampLayout() {
        // Quits quietly if the layout manager is not flexbox or there are no lines yet.
        val layoutManager = findViewById<RecyclerView>(R.id.recyclerStamps).layoutManager as? FlexboxLayoutManager
            ?: return
        val firstLine = layoutManager.flexLines.firstOrNull() ?: return
        // Box width is taken as an average over the first line; for example mainSize 300 over 5
        // items gives 60, a 330-pixel-wide list fits 330 / 60 = 5 columns, and a last line of 2
        // items leaves 3 placeholders.
        val boxWidth = firstLine.mainSize / firstLine.itemCount
        val maxColumnsCount = layoutManager.width / boxWidth
        // With no last line the first line's count is used, which yields zero or fewer when the
        // first line is already full.
        val notFilledBoxesCount = maxColumnsCount - (layoutManager.flexLines.lastOrNull()?.itemCount ?: firstLine.itemCount)

        if (notFilledBoxesCount > 0) {
            val placeHolders = Array(notFilledBoxesCount) { StampsPlaceHolder() }
            stampsAdapter.addAll(placeHolders.toList())
        }
    }

    override fun bindGiftReceivingCondition(giftReceivingCondition: String?) {
        // Title and text are hidden together when there is no condition; the text is still set, to
        // null in that case.
        findViewById<TextView>(R.id.stamps_campaign_how_to_earn_title).setVisibleIf(giftReceivingCondition != null)
        findViewById<TextView>(R.id.stamps_campaign_how_to_earn).setVisibleIf(giftReceivingCondition != null)
        findViewById<TextView>(R.id.stamps_campaign_how_to_earn).text = giftReceivingCondition
    }

    override fun bindCampaignDatesInfo(datesInfo: String) {
        findViewById<TextView>(R.id.textVisitGiftDates).text = datesInfo
    }

    override fun bindCampaignPlaceName(placeName: String) {
        // The place name is inserted into a string resource template rather than shown raw.
        findViewById<TextView>(R.id.textVisitGiftPlace).text = getString(
            R.string.marketing_campaign_info_template, placeName
        )
    }

    override fun bindGiftDescription(giftDescription: String) {
        findViewById<TextView>(R.id.textVisitGiftDescription).text = giftDescription
    }

    override fun renderAllFilialsButton() {
        // Nothing to render on this screen.
    }

    fun switchToGiftInfoScreen(gift: Gift, organizationInfo: OrganizationInfo) {
        startActivity(Router.getGiftInfoScreenIntent(this, gift, organizationInfo))
    }

    override fun switchToProgressGiftScreen(progress: Int, giftSettings: GiftSettings, organizationInfo: OrganizationInfo) {
        startActivity(Router.getProgressGiftInfoScreenIntent(this, ProgressGift(giftSettings, progress), organizationInfo))
    }

    override fun switchToAllFilialsScreen(marketingCampaignId: String, organizationInfo: OrganizationInfo) {
        startActivity(Router.getMarketingCampaignPlacesIntent(this, marketingCampaignId, organizationInfo))
    }

    @ProvidePresenter
    internal fun providePresenter(): CheckInView {
        // intent.getStringExtra(KEY_SOURCE)!! throws if the activity was started without that
        // extra; newIntent always supplies it as a non-null String.
        return CheckInView(
            intent.getSerializableExtra(KEY_CAMPAIGN) as MarketingCampaignStamp,
            intent.getSerializableExtra(KEY_ORGANIZATION) as OrganizationInfo,
            intent.getStringExtra(KEY_SOURCE)!!
        )
    }

    /**
     * The property initializer runs when the activity is constructed, so the adapter already
     * exists when initViews and bindGiftGrid use it.
     */
    private val stampsAdapter = DelegationAdapter<DisplayableItem>().apply {
        addDelegates(
            StampEarnedItemDelegate(),
            StampNotEarnedItemDelegate(),
            StampPlaceHolderItemDelegate(),
            StampGiftItemDelegate {
                // Each gift tap is wrapped in throttleTouchEvent with TOUCH_FREEZE_TIME before it
                // reaches presenter.openProgressGiftScreen with the tapped item's giftSettings.
                throttleTouchEvent(TOUCH_FREEZE_TIME) {
                    presenter.openProgressGiftScreen(it.giftSettings)
                }
            }
        )
    }
}
