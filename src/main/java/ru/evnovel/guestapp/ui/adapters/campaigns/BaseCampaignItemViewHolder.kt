/*
 * Fills a campaign card from a MarketingCampaignFeedDisplayableItem. The big and small card
 * holders share this code and only supply the views. bind writes the texts and shows or hides the
 * date and distance. It then starts one Glide load for the organization logo and one for the
 * campaign image, and ends with the press effect and the click listener on the root view.
 */
package ru.evnovel.guestapp.ui.adapters.campaigns

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.redmadrobot.plazius.model.recycler.BaseViewHolder
import de.hdodenhof.circleimageview.CircleImageView

import com.bumptech.glide.Glide
import app.rx2.LogoImageTarget
import app.rx2.ViewUtils
import extensions.formatDistance
import app.rx2.makeGone
import app.rx2.makeVisible
import app.rx2.setVisibleIf

import ru.platius.mobile.R
import ru.evnovel.guestapp.ui.activity.marketing_campaign.getMarketingCampaignDatesText
import ru.evnovel.guestapp.usecase.campaign.MarketingCampaignFeedDisplayableItem

import app.ui.clicks.throttleTouchEvent

/**
 * Subclasses assign these in their own initializers, which run after this constructor. They may
 * therefore be read only from bind, never during this class's initialization.
 */
abstract class BaseCampaignItemViewHolder(val view: View) : BaseViewHolder(view) {
    protected abstract val campaignTitle: TextView
    protected abstract val placeName: TextView
    protected abstract val distanceToPlace: TextView
    protected abstract val campaignPlaceImage: CircleImageView
    protected abstract val campaignImage: ImageView
    protected abstract val campaignToDate: TextView

    fun bind(
        item: MarketingCampaignFeedDisplayableItem,
        clickListener: (MarketingCampaignFeedDisplayableItem) -> Unit
    ) {
        campaignTitle.text = item.marketingCampaign.name
        placeName.text = item.organization?.name ?: ""


        // Visibility depends on whether an end date exists. The text below is still set in both
        // cases, so the helper can be passed null.
        campaignToDate.setVisibleIf(item.marketingCampaign.to != null)
        campaignToDate.text = getMarketingCampaignDatesText(view.context, item.marketingCampaign.to)

        // Copying the value into a local lets the null check smart-cast it. Without a distance the
        // view is gone, so it takes no space in the card.
        val distance = item.distance
        if (distance != null) {
            distanceToPlace.makeVisible()
            distanceToPlace.text = formatDistance(distance.toDouble(),view.context)
        } else {
            distanceToPlace.makeGone()
        }

        // This URL is null when the organization or its logo is missing, and null is still handed
        // to Glide; the load is not skipped.
        val logoImageUrl: String? = item.organization?.logoImageUrl?.value

        Glide.with(view.context)
                .load(logoImageUrl)
                .asBitmap()
                .dontAnimate()
                .into(LogoImageTarget(campaignPlaceImage, R.dimen.organization_logo_normal_x_feed))


        // A missing image URL likewise reaches Glide as null. Both loads are restarted on every
        // bind, so a reused card gets the new item's images.
        val imageUrl: String? = item.marketingCampaign.imageUrl?.value

        Glide.with(view.context)
                .load(imageUrl)
                .placeholder(R.drawable.campaigns_no_photo_placeholder)
                .dontAnimate()
                .into(campaignImage)

        ViewUtils.addPressScaleEffect(view)

        // Set last, after the press effect, so this throttled listener is the one that stays on the
        // view.
        view.setOnClickListener { throttleTouchEvent { clickListener(item) } }
    }


}
