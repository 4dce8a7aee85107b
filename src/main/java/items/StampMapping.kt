/*
 * Copies the three stamp counts and the gift URL from StampData into a displayable StampItemData.
 */
package items

import com.redmadrobot.plazius.model.ui_data.ty_page.StampData

fun StampData.toStampItemData(): StampItemData = StampItemData(
        newStampsCount = this.newStampsCount,
        stampsCountOverall = this.stampsCountOverall,
        stampsCountToGift = this.stampsCountToGift,
        giftUrl = this.giftUrl
)
