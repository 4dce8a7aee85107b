/*
 * Stateless text and icon helpers for the gift list rows, covering the expiration line, the count
 * badge and the icon choice.
 */
package app.binders

import android.content.Context
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter
import ru.platius.mobile.R
import ru.evnovel.guestapp.core.model.common.EvnovelDateTime

object GiftFormatter {
	/**
	 * Joda formatters are immutable, so one instance is shared by every call.
	 */
	private val dateFormatter = DateTimeFormat.forPattern("dd.MM.yyyy")

    fun formatExpirationDate(context: Context, expirationDate: EvnovelDateTime): String {
		val dateString = dateFormatter.print(expirationDate.value)
		val dateTemplate = context.getString(R.string.gift_expiration_date_template)
		return String.format(dateTemplate, dateString)
	}

    fun formatBonusCount(count: Int): String {
		return when {
			// Only counts above 99 are capped: 100 gives 99+, 99 gives 99, and zero or negatives
			// print as they are.
			count > 99 -> "99+"
			else -> count.toString()
		}
	}

    fun getGiftIconRes(withoutBonuses: Boolean): Int {
		return if (withoutBonuses) {
			R.drawable.ic_organization_info_gift
		} else {
			R.drawable.ic_organization_info_gift_bonus
		}
	}
}
