/*
 * Copies a gift's campaign id, description, image URL, expiration date and count one-to-one into a
 * displayable gift item.
 */
package items

import com.redmadrobot.plazius.model.ui_data.ty_page.GiftData

fun GiftData.toGiftItemData(): GiftItemData = GiftItemData(
        campaignId = this.campaignId,
        giftDescription = this.giftDescription,
        imageUrl = this.imageUrl,
        expirationDate = this.expirationDate,
        count = this.count
)
