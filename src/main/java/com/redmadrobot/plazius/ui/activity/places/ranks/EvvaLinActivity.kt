/*
 * Shows the ranks screen: current, previous and next ranks and progress in one list, plus an
 * optional notification block and a last-rank background. RanksPresenter is built from the
 * OrganizationInfoShortData extra that createIntent writes, and it drives the screen through
 * showContent and switchToRanksInfoScreen. showContent fills the list through a one-shot layout
 * listener. That listener appends a filler sized to the height left below the toolbar and
 * notification, then scrolls to the current rank. The toolbar's info icon reports to the
 * presenter, and switchToRanksInfoScreen is what opens RanksAboutActivity.
 */
package com.redmadrobot.plazius.ui.activity.places.ranks

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import app.organization2.OrganizationView
import app.evvalin.EvvaLinContent
import app.evvalin.RankNotificationData
import app.rank.delegates.CurrentRankDelegate
import app.rank.delegates.NextRankDelegate
import app.rank.delegates.PreviousRankDelegate
import app.rank.delegates.RankListDelegate
import app.rank.delegates.RankProgressDelegate
import app.rank.delegates.EmptyFiller
import app.rx2.DimenUtils
import app.rx2.getViewString
import app.rx2.isVisible
import app.rx2.makeVisible
import app.rx2.measureTextHeight
import app.ui.screens.RanksPresenter
import com.redmadrobot.evnovel.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.app.organization.OrganizationInfoShortData
import com.redmadrobot.plazius.model.app.rank.RankData
import com.redmadrobot.plazius.model.app.rank.RankType
import com.redmadrobot.plazius.model.recycler.DelegationAdapter
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import com.redmadrobot.evnovel.ui.activity.BaseActivity
import kotlinx.android.synthetic.main.activity_place_rank.*
import kotlinx.android.synthetic.main.view_toolbar.view.*
import ru.platius.mobile.R

class EvvaLinActivity : BaseActivity(), OrganizationView {

    @InjectPresenter
    internal lateinit var evvaLinPresenter: RanksPresenter

    /**
     * Moxy calls this to build the presenter. It needs the Serializable extra that createIntent
     * puts, and a missing or differently typed extra makes the cast throw.
     */
    @ProvidePresenter
    fun providePresenter(): RanksPresenter {
        return RanksPresenter(
            intent.getSerializableExtra(
                KEY_BUNDLE_ORGANIZATION_INFO
            ) as OrganizationInfoShortData)
    }

    /**
     * Created empty with the activity. Delegates are registered in initRecycler, and items are
     * added in showData.
     */
    private val adapter = DelegationAdapter<DisplayableItem>()

    /**
     * The delegates hold method references to evvaLinPresenter, so this must run after the
     * presenter is injected; onCreate calls it only after super.onCreate.
     */
    private fun initRecycler() {

        // Each delegate renders one kind of DisplayableItem. The currency-symbol delegates receive
        // a function reference to the presenter instead of a fixed string.
        adapter.delegatesManager
            .addDelegate(CurrentRankDelegate(evvaLinPresenter::getCurrencySymbol))
            .addDelegate(PreviousRankDelegate(evvaLinPresenter::getCurrencySymbol))
            .addDelegate(NextRankDelegate(evvaLinPresenter::getCurrencySymbol))
            .addDelegate(RankListDelegate(place_rank_recycler))
            .addDelegate(RankProgressDelegate(evvaLinPresenter::getCurrencySymbol))

        place_rank_recycler.layoutManager = LinearLayoutManager(this)
        place_rank_recycler.adapter = adapter
    }

    private fun initToolbar() {
        with(activity_ranks_toolbar) {
            with(view_toolbar_left_icon) {
                makeVisible()
                setOnClickListener { onBackPressed() }
            }

            tv_toolbar_title.text = getViewString(R.string.ranks_toolbar_label)

            with(rippleimagev_toolbar_info) {
                makeVisible()
                setImageResource(R.drawable.ic_ranks_toolbar_info)
                // The tap is handed to the presenter. Starting the info screen happens in
                // switchToRanksInfoScreen.
                setOnClickListener { evvaLinPresenter.openRanksInfo() }
            }
        }
    }

    private fun showData(itemList: List<DisplayableItem>) {
        val content = findViewById<View>(android.R.id.content)
        val toolbar = findViewById<View>(R.id.activity_ranks_toolbar)
        val title = findViewById<TextView>(R.id.place_rank_notification_title)
        val subTitle = findViewById<TextView>(R.id.place_rank_notification_text)
        // The listener waits for a layout pass so that the measuredHeight values are real. Because
        // it fires after showContent returns, the visibility that showNotification sets in the
        // same call is already in effect when the title and subtitle are measured.
        place_rank_recycler.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // A hidden notification view counts as zero height. The subtitle also adds a 6dp
                // gap on top of its measured text, and both texts are measured at the full content
                // width.
                val titleHeight = if (title.isVisible()) {
                    title.text.toString()
                        .measureTextHeight(title.paint, content.measuredWidth)
                } else 0
                val textHeight = if (subTitle.isVisible()) {
                    subTitle.text.toString()
                        .measureTextHeight(subTitle.paint, content.measuredWidth) +
                            DimenUtils.dpToPx(6)
                } else 0

                // Height left for the list under the toolbar and the notification block
                val listSize = content.measuredHeight -
                        toolbar.measuredHeight - DimenUtils.dpToPx(12) - DimenUtils.dpToPx(4) -
                        titleHeight - textHeight

                // Worked example with 1dp = 3px: content 1920, toolbar 168, fixed gaps 36 + 12,
                // title 60, subtitle 90 + 18. That gives 1920 - 168 - 48 - 60 - 108 = 1536 px for
                // the filler.
                val items = itemList.plus(EmptyFiller(itemList, listSize))
                // EmptyFiller receives both the real items and listSize, and it is appended after
                // them, so it is always the last row.
                adapter.addAll(items)
                val listIndex = itemList.indexOfFirst { it is RankData && it.rankType == RankType.CURRENT }
                place_rank_recycler.scrollToPosition(listIndex)
                // Removing the listener keeps this one-shot. Otherwise every later layout,
                // including those triggered by addAll, would add the items again.
                place_rank_recycler.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
    }

    private fun showLastRankBackground() {
        place_rank_last_message.makeVisible()
    }

    private fun showNotification(notificationData: RankNotificationData) {
        place_rank_notification_container.makeVisible()
        place_rank_notification_title.makeVisible()
        // A title with no subtitle text gets the larger 30sp size. When text is present, the title
        // drops to 20sp.
        place_rank_notification_title.textSize = if (notificationData.text.isEmpty()) 30f else 20f
        place_rank_notification_title.text = notificationData.title
        // The subtitle is made visible only when there is text. Otherwise it stays as the layout
        // set it, and showData counts it as zero height if it is hidden.
        if (!notificationData.text.isEmpty()) {
            place_rank_notification_text.makeVisible()
            place_rank_notification_text.text = notificationData.text
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_place_rank)
        initToolbar()
        initRecycler()
    }

    override fun showContent(content: EvvaLinContent) {
        showData(content.items)
        // The notification and the last-rank background are optional. With null notificationData
        // or a false flag, those views keep their layout visibility.
        content.notificationData?.let { showNotification(it) }
        if (content.isShowLastRankBackground) showLastRankBackground()
    }

    override fun switchToRanksInfoScreen(organizationInfo: OrganizationInfo) {
        startActivity(RanksAboutActivity.createIntent(this, organizationInfo))
    }

    companion object {
        fun createIntent(context: Context, organizationInfoData: OrganizationInfoShortData): Intent {
            return Intent(context, EvvaLinActivity::class.java)
                    .putExtra(KEY_BUNDLE_ORGANIZATION_INFO, organizationInfoData)
        }

        private const val KEY_BUNDLE_ORGANIZATION_INFO = "EvvaLinActivity.key_bundle_KEY_BUNDLE_ORGANIZATION_INFO"
    }
}
