/*
 * Builds fixed lists of PlaceAboutListItem rows for bonuses, coupons and ranks. Each row is built
 * from a drawable, a short label and a detailed text, all looked up through the ResourceManager
 * passed in. The object keeps no state of its own, so every call looks the resources up again and
 * returns a new read-only list typed as DisplayableItem.
 */
package ru.evnovel.guestapp.ui.producer

import com.redmadrobot.plazius.model.recycler.DisplayableItem

import ru.platius.mobile.R
import ru.evnovel.guestapp.ui_data.place.PlaceAboutListItem

import app.resources2.ResourceManager

object PlaceAboutDataProducer {
    /**
     * Returns a one-row list, with the arguments in the same order as in the other two functions:
     * icon, label, then detailed text.
     */
    fun getBonusesAboutDescription(resourceManager: ResourceManager): List<DisplayableItem> {
        return listOf(
                PlaceAboutListItem(
                        resourceManager.getDrawable(R.drawable.ic_place_about_bonuses),
                        resourceManager.getString(R.string.wallet_info_bonuses_about_label),
                        resourceManager.getString(R.string.wallet_info_bonuses_about_detailed)
                )
        )
    }

    /**
     * Same one-row shape as the bonuses list, built from the coupons icon and the promobonuses
     * label and detail strings.
     */
    fun getCouponsAboutDescription(resourceManager: ResourceManager): List<DisplayableItem> {
        return listOf(
                PlaceAboutListItem(
                        resourceManager.getDrawable(R.drawable.ic_place_about_coupons),
                        resourceManager.getString(R.string.wallet_info_promobonuses_about_label),
                        resourceManager.getString(R.string.wallet_info_promobonuses_about_detailed)
                )
        )
    }

    /**
     * Three rows in fixed order: rank up, rank down, then notifications. The last row always takes
     * the disabled variant of the notifications text, since nothing but the ResourceManager is
     * read here.
     */
    fun getRankAboutDescription(resourceManager: ResourceManager): List<DisplayableItem> {
        return listOf(
                PlaceAboutListItem(
                        resourceManager.getDrawable(R.drawable.ic_ranks_about_rank_up),
                        resourceManager.getString(R.string.ranks_info_rank_up_label),
                        resourceManager.getString(R.string.ranks_info_rank_up_detailed)
                ),
                PlaceAboutListItem(
                        resourceManager.getDrawable(R.drawable.ic_ranks_about_rank_down),
                        resourceManager.getString(R.string.ranks_info_rank_down_label),
                        resourceManager.getString(R.string.ranks_info_rank_down_detailed)
                ),
                PlaceAboutListItem(
                        resourceManager.getDrawable(R.drawable.ic_ranks_about_rank_notify),
                        resourceManager.getString(R.string.ranks_info_rank_change_notifications_label),
                        resourceManager.getString(R.string.ranks_info_rank_change_notifications_disabled_detailed)
                )
        )
    }

}
