/*
 * Holds stamp counts (new, overall and to gift) and the gift URL for one stamp item, filled by
 * toStampItemData.
 */
package items

import com.redmadrobot.plazius.model.recycler.DisplayableItem

data class StampItemData (val newStampsCount: Int,
                          val stampsCountOverall: Int,
                          val stampsCountToGift: Int,
                          val giftUrl: String) : DisplayableItem
