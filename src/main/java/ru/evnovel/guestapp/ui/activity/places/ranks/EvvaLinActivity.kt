/*
 * Displays an organization's ranks as a scrolling list, with an optional notification header and a
 * last-rank message, all filled from content passed to showContent. getIntent puts the
 * organization data into the intent, and providePresenter reads it back to build the presenter, so
 * the activity has to be started through getIntent. onCreate sets up the toolbar and the list
 * delegates once. showContent later puts off filling the list until the next global layout, when
 * the measured view heights are known. A trailing filler item is sized from those heights, and the
 * list then scrolls to the current rank.
 */
package ru.evnovel.guestapp.ui.activity.places.ranks

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.organization2.OrganizationView
import app.evvalin.EvvaLinContent
import app.evvalin.RankNotificationData
import app.rx2.dp
import app.rx2.getViewString
import app.rx2.isVisible
import app.rx2.measureTextHeight
import app.rx2.makeVisible
import app.ui.screens.RanksPresenter

import com.redmadrobot.evnovel.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.app.organization.OrganizationInfoShortData
import com.redmadrobot.plazius.model.app.rank.RankData
import com.redmadrobot.plazius.model.app.rank.RankType
import com.redmadrobot.plazius.model.recycler.DelegationAdapter
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import com.redmadrobot.evnovel.ui.activity.BaseActivity
import com.redmadrobot.evnovel.ui.view.RippleImageView

import ru.evnovel.guestapp.ui.adapters.organization.rank.EmptyFiller
import ru.evnovel.guestapp.ui.adapters.organization.rank.EmptyFillerAdapter
import ru.evnovel.guestapp.ui.adapters.organization.rank.RanksCurrentAdapter
import ru.evnovel.guestapp.ui.adapters.organization.rank.RanksEarnedAdapter
import ru.evnovel.guestapp.ui.adapters.organization.rank.RanksNotEarnedAdapter
import ru.evnovel.guestapp.ui.adapters.organization.rank.RanksProgressAdapter

import ru.platius.mobile.R

/**
 * Shows an organization's ranks list. evvaLinPresenter is assigned from outside by
 * EvvaLinActivity$$PresentersBinder, not in this class.
 */
class EvvaLinActivity : BaseActivity(), OrganizationView {

    companion object {
        private const val KEY_BUNDLE_ORGANIZATION_INFO = "EvvaLinActivity.key_bundle_KEY_BUNDLE_ORGANIZATION_INFO"

        private const val TAG = "EvvaLinActivity"


        fun getIntent(context: Context, organizationInfoData: OrganizationInfoShortData): Intent =
                Intent(context, EvvaLinActivity::class.java).apply {
                    putExtra(KEY_BUNDLE_ORGANIZATION_INFO, organizationInfoData)
                }
    }

    internal lateinit var evvaLinPresenter: RanksPresenter

    private val adapter: DelegationAdapter<DisplayableItem> = DelegationAdapter<DisplayableItem>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_place_rank_x)
        initToolbar()
        // The delegates capture evvaLinPresenter here, so this must not run before the presenter
        // is bound.
        initRecycler()
    }

    /**
     * Reads the extra that getIntent wrote. If the intent lacks it, the cast to a non-null type
     * throws, so a presenter is never built without organization data.
     */
    fun providePresenter() = RanksPresenter(
            intent.getSerializableExtra(KEY_BUNDLE_ORGANIZATION_INFO) as OrganizationInfoShortData
    )

    private fun initToolbar() {
        val toolbar = findViewById<View>(R.id.ranksToolbar)
        toolbar.findViewById<RippleImageView>(R.id.btnBack).apply {
            makeVisible()
            setOnClickListener {
                onBackPressed()
            }
        }
        toolbar.findViewById<TextView>(R.id.text).apply {
            text = toolbar.getViewString(R.string.ranks_toolbar_label)
        }
        toolbar.findViewById<RippleImageView>(R.id.btnAction).apply {
            makeVisible()
            setImageResource(R.drawable.ic_ranks_toolbar_info)
            setOnClickListener { evvaLinPresenter.openRanksInfo() }
        }
    }

    private fun initRecycler() {
        val rvRanks = findViewById<RecyclerView>(R.id.evvaLinRecycler)
        // Each delegate draws one kind of list item. Four of them get the presenter's
        // getCurrencySymbol as a function reference, and the filler delegate gets the RecyclerView
        // itself.
        adapter.delegatesManager.apply {
            addDelegate(RanksCurrentAdapter(evvaLinPresenter::getCurrencySymbol))
                    .addDelegate(RanksEarnedAdapter(evvaLinPresenter::getCurrencySymbol))
                    .addDelegate(RanksNotEarnedAdapter(evvaLinPresenter::getCurrencySymbol))
                    .addDelegate(EmptyFillerAdapter(rvRanks))
                    .addDelegate(RanksProgressAdapter(evvaLinPresenter::getCurrencySymbol))
        }
        rvRanks.layoutManager = LinearLayoutManager(this)
        rvRanks.adapter = adapter
    }

    /**
     * showData is called before the notification is shown, but it only registers a layout
     * listener. By the time that listener measures, the notification views made visible here are
     * already visible and are counted.
     */
    override fun showContent(content: EvvaLinContent) {
        showData(content.items)
        content.notificationData?.let(::showNotification)
        if (content.isShowLastRankBackground) {
            showLastRankBackground()
        }
    }

    private fun showData(items: List<DisplayableItem>) {
        val content = findViewById<View>(Window.ID_ANDROID_CONTENT)
        val toolbar = findViewById<View>(R.id.ranksToolbar)
        val tvNotificationTitle = findViewById<TextView>(R.id.evvaLinNotificationTitle)
        val tvNotificationText = findViewById<TextView>(R.id.evvaLinNotificationText)
        val rvRanks = findViewById<RecyclerView>(R.id.evvaLinRecycler)

        rvRanks.let {
            it.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {

                    // A fixed 16 dp in total is reserved on top of the notification height.
                    val verticalPadding = (12.dp) + (4.dp)
                    // The title branch wins whenever the title is visible. showNotification always
                    // shows the title, so the text branch runs only if the title is hidden while
                    // the text is visible. Both heights are measured against the content view's
                    // width.
                    val notificationHeight = when {
                        tvNotificationTitle.isVisible() -> {
                            val text = tvNotificationTitle.text.toString()
                            val textPaint = tvNotificationTitle.paint
                            text.measureTextHeight(textPaint, content.measuredWidth)
                        }
                        tvNotificationText.isVisible() -> {
                            val text = tvNotificationText.text.toString()
                            val textPaint = tvNotificationText.paint
                            val textHeight = text.measureTextHeight(textPaint, content.measuredWidth)
                            textHeight + 6.dp
                        }
                        else -> {
                            0
                        }
                    }
                    val usedPadding = verticalPadding + notificationHeight
                    // The filler item takes the height left below the toolbar and the notification
                    val emptyFillerHeight = (content.measuredHeight - toolbar.measuredHeight - usedPadding)
                    val newItems = items.plus(EmptyFiller(items, emptyFillerHeight))
                    adapter.addAll(newItems)
                    // If no item is a RankData of type CURRENT, indexOfFirst gives -1, and that
                    // value goes to scrollToPosition as it is.
                    val index = items.indexOfFirst {
                        it is RankData && it.rankType == RankType.CURRENT
                    }
                    findViewById<RecyclerView>(R.id.evvaLinRecycler).scrollToPosition(index)
                    // Removing the listener limits this to the first layout after showData.
                    // Without it, every later layout would call addAll again with another filler.
                    it.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            })
        }
    }

    private fun showLastRankBackground() {
        findViewById<TextView>(R.id.evvaLinLastMessage).makeVisible()
    }

    private fun showNotification(notificationData: RankNotificationData) {
        findViewById<LinearLayout>(R.id.evvaLinNotificationContainer).makeVisible()
        // An empty text means a title-only notification. The title then gets 30 sp instead of 20
        // sp, and the text view is left as it was.
        val isNotificationOnlyTitle = notificationData.text.isEmpty()
        val tvNotificationTitle = findViewById<TextView>(R.id.evvaLinNotificationTitle)
        tvNotificationTitle.makeVisible()
        tvNotificationTitle.textSize = if (isNotificationOnlyTitle) 30f else 20f
        tvNotificationTitle.text = notificationData.title
        (isNotificationOnlyTitle).takeIf { !it }?.let {
            val tvNotificationText = findViewById<TextView>(R.id.evvaLinNotificationText)
            tvNotificationText.makeVisible()
            tvNotificationText.text = notificationData.text
        }
    }

    override fun switchToRanksInfoScreen(organizationInfo: OrganizationInfo) {
        // Runs when the presenter, through OrganizationView, asks for the ranks info screen, and
        // passes on the full organization info it supplies.
        startActivity(RanksAboutActivity.getIntent(this, organizationInfo))
    }

}
