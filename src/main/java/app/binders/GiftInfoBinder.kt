/*
 * Fills the gift detail screen from a Gift, branching on its status. bindGiftInfo always sets the
 * description. For an active gift it shows the button wired to the callback, builds the title
 * through getGiftTitle, and styles the expiration plate through bindExpirationHint, which uses
 * formatGiftExpirationDate and styleExpirationHint. Expired and received gifts get a fixed title
 * and status image, with the plate and marker hidden. Views are found by id on each call, so the
 * passed view must contain all of them.
 */
package app.binders

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.redmadrobot.plazius.model.app.marketing_campaigns.Gift
import com.redmadrobot.plazius.model.app.marketing_campaigns.GiftDescription
import com.redmadrobot.plazius.model.app.marketing_campaigns.GiftStatus
import drawablespan.SimpleDrawableSpan
import org.joda.time.DateTime
import org.joda.time.Days
import ru.platius.mobile.R
import app.rx2.defaultCurrency
import app.rx2.dp
import app.rx2.formatMoney as formatBonuses
import app.rx2.getColorRes
import app.rx2.getDrawableRes
import app.rx2.getViewString
import app.rx2.makeGone
import app.rx2.makeInvisible
import app.rx2.makeVisible
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * По полученному подарку заполняет информацию и для активного подарка
 * показывает кнопку, по нажатию на которую вызывается [clickListener]
 *
 * @param gift данные о подарке
 */
fun bindGiftInfo(context: Context, view: View, gift: Gift, clickListener: () -> Unit) {
	view.findViewById<TextView>(R.id.activity_gift_info_description)
		.text = gift.chosenGift.giftDescription

	when (gift.status) {
		GiftStatus.Active -> {
			view.findViewById<Button>(R.id.organizations_with_gift_button).makeVisible()
			view.findViewById<Button>(R.id.organizations_with_gift_button)
				.text = view.getViewString(R.string.campaigns_card_all_campaign_filials)
			view.findViewById<Button>(R.id.organizations_with_gift_button).setOnClickListener {
				clickListener()
			}
			// The marker is made invisible rather than gone, so it keeps its space in the active
			// state, while the expired and received states remove it.
			view.findViewById<ImageView>(R.id.activity_gift_info_marked_gift_view).makeInvisible()
			bindExpirationHint(context, gift, view.findViewById(R.id.view_gift_layout_subtitle))
			view.findViewById<TextView>(R.id.activity_gift_info_title)
				.text = getGiftTitle(context, gift.chosenGift)
		}
		GiftStatus.Expired -> {
			view.findViewById<TextView>(R.id.activity_gift_info_title)
				.text = view.getViewString(R.string.gift_info_unhappy)
			view.findViewById<ImageView>(R.id.activity_gift_info_status_image)
				.setImageResource(R.drawable.ic_fire_rounded)
			view.findViewById<TextView>(R.id.view_gift_layout_subtitle).makeGone()
			view.findViewById<ImageView>(R.id.activity_gift_info_marked_gift_view).makeGone()
		}
		// A gift not yet confirmed by the server changes nothing on the screen.
		GiftStatus.Precalculated -> {}
		GiftStatus.Received -> {
			view.findViewById<TextView>(R.id.activity_gift_info_title)
				.text = view.getViewString(R.string.gift_info_happy)
			view.findViewById<ImageView>(R.id.activity_gift_info_status_image)
				.setImageResource(R.drawable.ic_checkmark_rounded)
			view.findViewById<TextView>(R.id.view_gift_layout_subtitle).makeGone()
			view.findViewById<ImageView>(R.id.activity_gift_info_marked_gift_view).makeGone()
		}
	}
}

private fun bindExpirationHint(context: Context, gift: Gift, giftExpiration: TextView) {
	giftExpiration.text = formatGiftExpirationDate(context, gift)
	// This counts whole days from now to expiry, truncated: an expiry 36 hours ahead gives 1, 20
	// hours ahead gives 0, and a past date gives a negative number.
	val days = Days.daysBetween(DateTime.now(), gift.expirationDate.value).days
	styleExpirationHint(days, giftExpiration)
}

/**
 * Without a bonus the title is a plain string. With one, the bonus is formatted in the default
 * currency into the template, and the first '*' in the result is replaced by the bonus icon. The
 * template must yield a '*', because indexOf otherwise returns -1 and setSpan rejects a negative
 * start.
 */
private fun getGiftTitle(context: Context, gift: GiftDescription): CharSequence {
	val bonus = gift.bonus
	if (bonus == null) {
		return context.getString(R.string.success_present_title)
	}

	val priceText = bonus.value.formatBonuses(defaultCurrency())
	val titleText = context.getString(R.string.success_bonuses_title, priceText)
	val spannableTitle = SpannableString(titleText)
	val starSymbolIndex = spannableTitle.indexOf("*")
	val drawable = context.getDrawableRes(R.drawable.ic_switch_with_icon_bonus).apply {
		// This gives the drawable its natural size as bounds, so it has a size to draw at.
		setBounds(0, 0, intrinsicWidth, intrinsicHeight)
	}
	val cs = SimpleDrawableSpan(drawable, 2)
	spannableTitle.setSpan(cs, starSymbolIndex, starSymbolIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
	return spannableTitle
}

/**
 * Указывает цвета рамки и текста в зависимости от даты истечения подарка
 *
 * @param daysUntilExpiration количество дней до истечения подарка
 * @param giftExpiration плашка с указанием даты истечения подарка
 */
private fun styleExpirationHint(daysUntilExpiration: Int, giftExpiration: TextView) {
	// One day or more uses the normal plate. Zero or fewer days, meaning under a day left or
	// already past, uses the expiring plate.
	if (daysUntilExpiration > 0) {
		giftExpiration.setBackgroundResource(R.drawable.gift_block_hint_normal_background)
		giftExpiration.setTextColor(
			giftExpiration.context.getColorRes(R.color.gift_text)
		)
	} else {
		giftExpiration.setBackgroundResource(R.drawable.gift_block_hint_expires_background)
		giftExpiration.setTextColor(
			giftExpiration.context.getColorRes(R.color.organization_info_gift_text)
		)
	}
	// Padding is set after the background, because setting a background drawable can replace the
	// view's padding with the drawable's own.
	giftExpiration.setPadding(
		12.dp,
		6.dp,
		12.dp,
		6.dp
	)
}

private fun formatGiftExpirationDate(context: Context, gift: Gift): String {
	// A new SimpleDateFormat is made on each call, since its instances are not thread-safe. The
	// pattern and template match GiftFormatter.formatExpirationDate.
	val dateString = SimpleDateFormat("dd.MM.yyyy", Locale("ru"))
		.format(gift.expirationDate.value.toDate())
	val dateTemplate = context.getString(R.string.gift_expiration_date_template)
	return String.format(dateTemplate, dateString)
}
