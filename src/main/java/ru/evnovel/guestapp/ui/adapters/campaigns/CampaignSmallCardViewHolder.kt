/*
 * Binds the small card layout to the shared campaign card code. It looks up the same view ids as
 * the big card holder, so the small layout must declare each of them too. The lookups run once,
 * before any bind.
 */
package ru.evnovel.guestapp.ui.adapters.campaigns

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import ru.platius.mobile.R

import com.redmadrobot.evnovel.ui.view.RoundedImageView
import de.hdodenhof.circleimageview.CircleImageView

internal class CampaignSmallCardViewHolder(view: View) : BaseCampaignItemViewHolder(view) {
    override val campaignTitle: TextView = view.findViewById(R.id.campaignTitle)
    override val placeName: TextView = view.findViewById(R.id.placeName)
    override val distanceToPlace: TextView = view.findViewById(R.id.distanceToPlace)
    override val campaignPlaceImage: CircleImageView = view.findViewById(R.id.campaignOrganizationImage)
    /**
     * The lookup is typed as RoundedImageView, an ImageView subtype here, and the base class sees
     * it only as an ImageView.
     */
    override val campaignImage: ImageView = view.findViewById<RoundedImageView>(R.id.campaignImage)
    override val campaignToDate: TextView = view.findViewById(R.id.campaignToDate)
}
