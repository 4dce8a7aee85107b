package ru.evnovel.guestapp.model.campaigns

import com.redmadrobot.plazius.model.recycler.DisplayableItem

/**
 * The row shown when there are no campaigns.
 */
class CampaignsEmptyItem : DisplayableItem
