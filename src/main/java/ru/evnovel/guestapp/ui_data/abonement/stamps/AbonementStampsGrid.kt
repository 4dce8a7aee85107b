/*
 * Grid cells for a stamp card: a numbered stamp, or the single used-stamp object.
 */
package ru.evnovel.guestapp.ui_data.abonement.stamps

import com.redmadrobot.plazius.model.recycler.DisplayableItem

sealed class AbonementStampsGrid : DisplayableItem {

    class AbonementStamp(val number: String) : AbonementStampsGrid()

    object AbonementUsedStamp : AbonementStampsGrid()
}
