/*
 * Adds no logic: the text comes wholly from buildRankResetWarning, so any change to the wording
 * belongs there.
 */
package helpers

import android.content.Context
import app.rx2.buildRankResetWarning
import org.joda.time.DateTime

/**
 * `HoursLeftFormatter.format(context, endTime)`: the rank's reset warning up to [endTime]
 * (app.rx2.buildRankResetWarning), as the wallet card calls it.
 */
object HoursLeftFormatter {

    fun format(context: Context, endTime: DateTime): String = buildRankResetWarning(context, endTime)
}
