/*
 * Builds two list delegates for a gift group screen: one renders a GiftGroup as the header, the
 * other renders each GiftInGroupItem as a row. In both, the views are looked up once in the
 * delegate block, and the bind block only writes the current item into them. The row relies on
 * GiftFormatter for its icon, count badge and expiration text.
 */
package app.binders

import android.widget.ImageView
import android.widget.TextView
import com.redmadrobot.plazius.model.app.marketing_campaigns.GiftGroup
import com.redmadrobot.plazius.model.recycler.AdapterDelegate
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import com.redmadrobot.plazius.model.ui_data.gifts.GiftInGroupItem
import ru.platius.mobile.R
import ru.evnovel.guestapp.ui.view.recycler.adapterDelegate
import ru.evnovel.guestapp.utils.loadImage
import app.rx2.setVisibleIf
fun giftGroupHeaderDelegate(): AdapterDelegate<DisplayableItem> {
	return adapterDelegate<GiftGroup, DisplayableItem>(R.layout.item_gift_group_header) {
		val giftGroupImage: ImageView = itemView.findViewById(R.id.item_gift_group_image)
		val giftName: TextView = itemView.findViewById(R.id.item_gift_group_name)
		val giftInfo: TextView = itemView.findViewById(R.id.item_gift_group_description)

		// The header takes its image, name and description from chosenGift, and the large gift
		// placeholder is passed along with the image URL.
		bind {
			giftGroupImage.loadImage(
				url = item.chosenGift.imageUrl,
				placeholderRes = R.drawable.ic_placeholder_gift_big,
			)
			giftName.text = item.chosenGift.name
			giftInfo.text = item.chosenGift.giftDescription
		}
	}
}

fun giftGroupGiftDelegate(): AdapterDelegate<DisplayableItem> {
    return adapterDelegate<GiftInGroupItem, DisplayableItem>(R.layout.item_gift_group_gift) {
        val giftIcon: ImageView = itemView.findViewById(R.id.item_gift_in_group_image)
        val giftCount: TextView = itemView.findViewById(R.id.item_gift_in_group_count)
        val giftName: TextView = itemView.findViewById(R.id.item_gift_in_group_name)
        val giftExpiration: TextView = itemView.findViewById(R.id.item_gift_in_group_expiration)

        bind {
            // A null bonusesAmount picks the plain gift icon, and any other value picks the bonus
            // icon.
            val iconRes = GiftFormatter.getGiftIconRes(item.bonusesAmount == null)
            giftIcon.setImageResource(iconRes)
            // The badge is hidden for a count of 1 or less, but its text is still set. A count of
            // 150 shows as 99+.
            giftCount.setVisibleIf(item.count > 1)
            giftCount.text = GiftFormatter.formatBonusCount(item.count)
            giftName.text = item.name
            val expirationDate = GiftFormatter.formatExpirationDate(context, item.expirationDate)
            giftExpiration.text = expirationDate
        }
    }
}
