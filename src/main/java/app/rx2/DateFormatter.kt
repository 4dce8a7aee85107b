/*
 * Formats a DateTime as month name, day and year, reading the month names from resources once on
 * first use; month 1 reads index 0.
 */
package app.rx2

import com.redmadrobot.evnovel.App
import org.joda.time.DateTime
import ru.platius.mobile.R

object DateFormatter {

	private var monthNames: Array<String>? = null

	fun format(dateTime: DateTime): String {
		if (monthNames == null) monthNames = App.context.getResources().getStringArray(R.array.months)
		return "${monthNames!!.get(dateTime.getMonthOfYear() - 1)} ${dateTime.getDayOfMonth()} ${dateTime.getYear()}"
	}

}
