/*
 * A displayable list item for one gift: campaign id, description, image URL, expiration date and
 * count, filled by toGiftItemData.
 */
package items

import com.redmadrobot.plazius.model.recycler.DisplayableItem
import ru.evnovel.guestapp.core.model.common.EvnovelDateTime

data class GiftItemData (
                    val campaignId: String,
                    val giftDescription: String,
                    val imageUrl: String,
                    val expirationDate: EvnovelDateTime,
                    val count: Int) : DisplayableItem
