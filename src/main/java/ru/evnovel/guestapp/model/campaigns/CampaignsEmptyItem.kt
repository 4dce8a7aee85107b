package ru.evnovel.guestapp.model.campaigns

import com.redmadrobot.plazius.model.recycler.DisplayableItem

/** The row shown when the campaigns list loaded without error but has no campaigns. */
class CampaignsEmptyItem : DisplayableItem
