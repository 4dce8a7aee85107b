/*
 * Bottom-sheet details for a stamp gift. One of two intent factories stores either a Gift or a
 * ProgressGift, always together with the OrganizationInfo. providePresenter reads all three keys
 * and passes whichever gift is absent to GiftInfoPresenter as null. The presenter then fills the
 * sheet through the GiftInfoView setters, and the show-places link wired in initViews asks it to
 * open a places screen, reached through one of two overloads depending on whether the campaign id
 * is a String or a Long.
 */
package ru.evnovel.guestapp.ui.activity.stamps

import com.bumptech.glide.Glide
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.Group

import app.rx2.makeGone
import app.rx2.makeVisible
import app.rx2.setVisibleIf

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.redmadrobot.evnovel.model.app.OrganizationInfo
import com.redmadrobot.plazius.model.app.marketing_campaigns.Gift
import com.redmadrobot.plazius.model.app.marketing_campaigns.ProgressGift

import ru.platius.mobile.R
import ru.evnovel.guestapp.dto.map.MapParams
import ru.evnovel.guestapp.presentation.Router
import ru.evnovel.guestapp.presentation.presenter.stamps.GiftInfoPresenter
import ru.evnovel.guestapp.presentation.view.stamps.GiftInfoView
import ru.evnovel.guestapp.ui.activity.BottomSheetActivity
import ru.evnovel.guestapp.ui.activity.map.PlacesListMapActivity

class GiftActivity : BottomSheetActivity(), GiftInfoView {
    companion object {
        private const val TAG = "GiftActivity"
        private const val KEY_BUNDLE_GIFT = "$TAG.GIFT"
        private const val KEY_BUNDLE_PROGRESS_GIFT = "$TAG.PROGRESS.GIFT"
        private const val KEY_BUNDLE_ORGANIZATION = "$TAG.ORGANIZATION"

        /**
         * Sets only the Gift key, so providePresenter later finds the progress gift null.
         */
        fun getIntentForGift(context: Context, gift: Gift, organizationInfo: OrganizationInfo): Intent {
            return Intent(context, GiftActivity::class.java)
                .putExtra(KEY_BUNDLE_GIFT, gift)
                .putExtra(KEY_BUNDLE_ORGANIZATION, organizationInfo)
        }

        /**
         * Counterpart of getIntentForGift that sets only the progress-gift key.
         */
        fun getIntentForGiftProgress(
            context: Context,
            gift: ProgressGift,
            organizationInfo: OrganizationInfo
        ): Intent {
            return Intent(context, GiftActivity::class.java)
                .putExtra(KEY_BUNDLE_PROGRESS_GIFT, gift)
                .putExtra(KEY_BUNDLE_ORGANIZATION, organizationInfo)
        }
    }

    @InjectPresenter
    internal lateinit var presenter: GiftInfoPresenter

    @LayoutRes
    override val contentViewId: Int = R.layout.layout_gift_info

    @ProvidePresenter
    fun providePresenter(): GiftInfoPresenter {
        // Safe casts turn a missing key into null, and both gifts are null if the intent came from
        // neither factory, while a missing organization makes the hard cast below throw.
        val gift = intent.getSerializableExtra(KEY_BUNDLE_GIFT) as? Gift
        val progressGift = intent.getSerializableExtra(KEY_BUNDLE_PROGRESS_GIFT) as? ProgressGift
        val organizationInfo = intent.getSerializableExtra(KEY_BUNDLE_ORGANIZATION) as OrganizationInfo
        return (GiftInfoPresenter(gift, progressGift, organizationInfo))
    }

    override fun initViews(view: View) {
        findViewById<TextView>(R.id.gift_info_show_places).setOnClickListener {
            presenter.onShowPlacesClicked()
        }
    }

    override fun setGiftInfo(organizationName: String, giftTitle: String, giftDescription: String) {
        findViewById<TextView>(R.id.gift_info_organization_name).text = organizationName
        findViewById<TextView>(R.id.gift_info_title).text = giftTitle
        findViewById<TextView>(R.id.gift_info_description).text = giftDescription
    }

    /**
     * isExpirated maps onto the view's selected state, and the view is made visible on every call,
     * undoing an earlier hideDate.
     */
    override fun setGiftDateInfo(textInfo: String, isExpirated: Boolean) {
        findViewById<TextView>(R.id.gift_accessibility_info).also {
            it.text = textInfo
            it.isSelected = isExpirated
            it.makeVisible()
        }
    }

    override fun hideDate() {
        findViewById<TextView>(R.id.gift_accessibility_info).makeGone()
    }

    /**
     * A String campaign id goes through the Router, which also receives the organization.
     */
    override fun switchToCampaignPlacesScreen(campaignId: String, organizationInfo: OrganizationInfo) {
        startActivity(Router.getMarketingCampaignPlacesIntent(this, campaignId, organizationInfo))
    }

    /**
     * A Long campaign id opens the places map screen with gift-place parameters and the
     * campaign-places title.
     */
    override fun switchToCampaignPlacesScreen(campaignId: Long, organizationInfo: OrganizationInfo) {
        startActivity(PlacesListMapActivity.getIntent(this, MapParams.GiftPlacesParams(getString(R.string.marketing_campaign_places), campaignId)))
    }

    /**
     * Placeholder and error share one drawable, so a failed load keeps the loading look.
     */
    override fun showGiftImage(imageUrl: String) {
        Glide.with(this)
            .load(imageUrl)
            .placeholder(R.drawable.ic_error_image_placeholder)
            .error(R.drawable.ic_error_image_placeholder)
            .into(findViewById<ImageView>(R.id.gift_info_image))
    }

    /**
     * A ConstraintLayout Group shows or hides all of its referenced views together.
     */
    override fun toggleShowPlacesViewVisibility(isVisible: Boolean) {
        findViewById<Group>(R.id.gift_info_show_places_group).setVisibleIf(isVisible)
    }

    /**
     * Visibility is applied on every call, but the text is replaced only when info is non-null, so
     * a null keeps whatever text was there before.
     */
    override fun setGiftReceivingInfo(isVisible: Boolean, info: String?) {
        findViewById<TextView>(R.id.gift_info_how_to_get).setVisibleIf(isVisible)

        info?.let {
            findViewById<TextView>(R.id.gift_info_how_to_get).text = it
        }
    }
}
