/*
 * A recycler item for one time slot; formattedTime renders it as HH:mm, for example 09:30.
 */
package app.reservation

import com.redmadrobot.plazius.model.recycler.DisplayableItem
import org.joda.time.LocalTime

data class ReservationStartTimeItem(
    val time: LocalTime,
    val isSelected: Boolean
) : DisplayableItem {

    val formattedTime: String
        get() = time.toString("HH:mm")
}
