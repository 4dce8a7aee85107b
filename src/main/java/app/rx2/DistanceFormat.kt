/*
 * Both functions forward to extensions.formatDistance with the context, so they always give the
 * same text.
 */
package app.rx2

import android.content.Context

/**
 * `DistanceFormat.x(distance, context)`: the distance text of extensions.formatDistance (metres
 * below one kilometre, else kilometres with one decimal) called through an object.
 */
object DistanceFormat {

    fun formatDistance(distance: Double, context: Context): String = extensions.formatDistance(distance, context)

    fun format(distance: Double, context: Context): String = extensions.formatDistance(distance, context)
}
