/*
 * Formats a rank-reset date as day and full month name in Russian and puts it into a string
 * resource.
 */
package app.rx2

import android.content.Context
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter
import ru.platius.mobile.R
import java.util.Locale

/**
 * A single formatter is shared by every call.
 */
private val dateFormatter: DateTimeFormatter = DateTimeFormat.forPattern("d MMMM").withLocale(Locale("ru"))

fun buildRankResetWarning(context: Context, endTime: DateTime): String = context.getString(R.string.ranks_reset_warning, dateFormatter.print(endTime))
