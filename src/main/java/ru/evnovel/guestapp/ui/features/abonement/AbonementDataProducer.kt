/*
 * Builds the stamp items for an abonement, one per item. Used stamps come first, and the rest
 * count down to one.
 */
package ru.evnovel.guestapp.ui.features.abonement

import com.redmadrobot.plazius.model.recycler.DisplayableItem
import app.resources2.ResourceManager
import ru.evnovel.guestapp.core.model.Abonement
import ru.evnovel.guestapp.ui_data.abonement.stamps.AbonementStampsGrid

object AbonementDataProducer {
    fun produceStamps(
        abonement: Abonement,
        resourceManager: ResourceManager
    ): List<DisplayableItem> {
        val stamps = mutableListOf<DisplayableItem>()
        for (i in 0 until abonement.itemsCount) {
            // The first usedItemsCount positions are used. For itemsCount 5 and usedItemsCount 2,
            // positions 0 and 1 are used stamps, and positions 2, 3 and 4 show "3", "2" and "1".
            val isUsed = i < abonement.usedItemsCount
            val stampModel = if (isUsed) {
                AbonementStampsGrid.AbonementUsedStamp
            } else {
                AbonementStampsGrid.AbonementStamp(
                    number = (abonement.itemsCount - i).toString()
                )
            }
            stamps.add(stampModel)
        }
        return stamps
    }
}
