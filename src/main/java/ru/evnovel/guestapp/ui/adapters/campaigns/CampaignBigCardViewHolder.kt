/*
 * Binds the big card layout to the shared campaign card code. Each required view is found once, at
 * construction, by its id in item_campaign_big, so every listed id must exist in that layout. The
 * base class reads these views only inside bind.
 */
package ru.evnovel.guestapp.ui.adapters.campaigns

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import ru.platius.mobile.R

import de.hdodenhof.circleimageview.CircleImageView

internal class CampaignBigCardViewHolder(view: View) : BaseCampaignItemViewHolder(view) {
    override val campaignTitle: TextView = view.findViewById(R.id.campaignTitle)
    override val placeName: TextView = view.findViewById(R.id.placeName)
    override val distanceToPlace: TextView = view.findViewById(R.id.distanceToPlace)
    override val campaignPlaceImage: CircleImageView = view.findViewById(R.id.campaignOrganizationImage)
    override val campaignImage: ImageView = view.findViewById(R.id.campaignImage)
    override val campaignToDate: TextView = view.findViewById(R.id.campaignToDate)
}
