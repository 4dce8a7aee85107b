/*
 * Shows the detail screen for one gift, which is either a Gift or a ProgressGift, under a
 * transparent status bar with a white back button. Callers use createGiftIntent or
 * createProgressGiftIntent; both store the object under the same GIFT key and the organization
 * under ORGANIZATION. loadGift then branches on the runtime type of the extra. Each branch reports
 * the opening through the CheckInListItem presenter and loads the image with Glide. The Gift
 * branch hands the rest of the binding to bindGiftInfo, and the organization is read from the
 * intent once and cached.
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
import android.widget.TextView
import app.binders.bindGiftInfo
import app.rx2.getStatusBarHeight
import app.rx2.makeGone
import app.rx2.makeVisible
import app.rx2.setVisibleOrInvisible
import app.rx2.tintImage
import app.screen.injection.CheckInListItem
import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.presenter.InjectPresenter
import com.redmadrobot.evnovel.model.app.OrganizationInfo
import com.redmadrobot.plazius.model.app.marketing_campaigns.Gift
import com.redmadrobot.plazius.model.app.marketing_campaigns.ProgressGift
import com.redmadrobot.evnovel.ui.activity.BaseActivity
import com.redmadrobot.evnovel.ui.view.RippleImageView
import com.bumptech.glide.Glide
import ru.evnovel.guestapp.presentation.Router
import ru.platius.mobile.R

class GiftInfoActivity : BaseActivity(), MvpView {

    companion object {
        /**
         * Both factory methods write to this one key, so loadGift can tell the two kinds of gift
         * apart only by the stored object's type.
         */
        private const val GIFT = "GiftInfoActivity.GIFT"
        private const val ORGANIZATION = "GiftInfoActivity.ORGANIZATION"

        fun createGiftIntent(
                context: Context,
                gift: Gift,
                organizationInfo: OrganizationInfo
        ): Intent {
            return Intent(context, GiftInfoActivity::class.java).apply {
                putExtra(GIFT, gift)
                putExtra(ORGANIZATION, organizationInfo)
            }
        }

        fun createProgressGiftIntent(
                context: Context,
                gift: ProgressGift,
                organizationInfo: OrganizationInfo
        ): Intent {
            return Intent(context, GiftInfoActivity::class.java).apply {
                putExtra(GIFT, gift)
                putExtra(ORGANIZATION, organizationInfo)
            }
        }
    }

    @InjectPresenter
    lateinit var presenter: CheckInListItem
    /**
     * Reads the organization from the intent on first access and keeps the result for later reads.
     * It throws if the intent has no extras or the value is not an OrganizationInfo.
     */
    private val organizationInfoLazy = lazy {
        intent.extras!![ORGANIZATION] as OrganizationInfo
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gift_info)

        // Lay the content out under the translucent status bar
        window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        val transparentStatusBarFlags = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
        window.setFlags(transparentStatusBarFlags, transparentStatusBarFlags)
        val toolbarLl = findViewById<RelativeLayout>(R.id.toolbar_container)
        (toolbarLl.layoutParams as ViewGroup.MarginLayoutParams).topMargin = resources.getStatusBarHeight()
        initToolbar()
        loadGift()
    }

    private fun initToolbar() {
        findViewById<RippleImageView>(R.id.view_toolbar_left_icon).tintImage(this, R.color.white)
        findViewById<RippleImageView>(R.id.view_toolbar_left_icon).makeVisible()
        findViewById<RippleImageView>(R.id.view_toolbar_left_icon).setOnClickListener { onBackPressed() }
    }

    private fun loadGift() {
        // The extra has no static type here. A missing extra or any type other than Gift and
        // ProgressGift matches no branch, leaving the views as the layout defines them and logging
        // nothing.
        val gift = intent.extras!![GIFT]
        when (gift) {
            is Gift -> showGift(gift)
            is ProgressGift -> showProgressGift(gift)
        }

    }

    private fun showProgressGift(gift: ProgressGift) {
        presenter.logStampikScreenOpened(gift, organizationInfo)
        findViewById<TextView>(R.id.activity_gift_info_title_text).text = getString(R.string.gift_info_soon)
        findViewById<TextView>(R.id.activity_gift_info_title_text).makeVisible()
        // True once the user's progress reaches the required count; for example, stampsCount 6
        // with userStampsProgress 6 gives true, and with 5 gives false.
        val userGotGift = gift.giftSettings.stampsCount <= gift.userStampsProgress
        Glide.with(this)
                .load(gift.giftSettings.giftDescription.imageUrl)
                .placeholder(R.drawable.ic_placeholder_gift_big)
                .error(R.drawable.ic_placeholder_gift_big)
                .into(findViewById<ImageView>(R.id.gift_info_image))
        findViewById<TextView>(R.id.activity_gift_info_description_text).text = gift.giftSettings.giftDescription.giftDescription
        // The status icon and subtitle are hidden for progress gifts, while the Gift branch leaves
        // those views to bindGiftInfo.
        findViewById<ImageView>(R.id.activity_gift_info_status_image).makeGone()
        findViewById<TextView>(R.id.view_gift_layout_subtitle).makeGone()
        // The view receives !userGotGift, so its visibility follows whether the gift is still
        // unearned; its text is the required stamp count.
        findViewById<TextView>(R.id.activity_gift_info_marked_gift_view_text).setVisibleOrInvisible(!userGotGift)
        findViewById<TextView>(R.id.activity_gift_info_marked_gift_view_text).text = gift.giftSettings.stampsCount.toString()
    }

    private fun showGift(gift: Gift) {
        presenter.logGiftScreenOpened(gift, organizationInfo)
        // Glide shows the placeholder while loading and the error drawable on failure; both are
        // the same image, so a broken URL looks like a gift still loading.
        Glide.with(this)
                .load(gift.chosenGift.imageUrl)
                .placeholder(R.drawable.ic_placeholder_gift_big)
                .error(R.drawable.ic_placeholder_gift_big)
                .into(findViewById<ImageView>(R.id.gift_info_image))
        // bindGiftInfo fills the rest of the screen from the gift. When it invokes the lambda, the
        // lambda opens the places screen for the gift's campaign and this organization.
        bindGiftInfo(this, getMainView(), gift) {
            startActivity(Router.getMarketingCampaignPlacesIntent(this, gift.campaignId, organizationInfo))
        }
    }

    /**
     * Gives the lazy value a plain property name; the intent is read only on first access, and
     * that first access happens in showGift or showProgressGift.
     */
    private val organizationInfo: OrganizationInfo
        get() = organizationInfoLazy.value
}
