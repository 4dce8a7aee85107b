/*
 * Bundles the inputs of a check-in as a serializable data class; only organization and check-in
 * type are required, and the rest default to false or null.
 */
package checkin5

import com.redmadrobot.evnovel.model.app.MilaLia
import com.redmadrobot.evnovel.model.app.checkin.CheckInType
import com.redmadrobot.evnovel.model.app.checkin.OrganizationCheckInInfo
import com.redmadrobot.evnovel.model.app.checkin.TableNumber
import java.io.Serializable

data class CheckInParams(
    val organization: OrganizationCheckInInfo,
    val checkInType: CheckInType,
    val fromSplash: Boolean = false,
    val tableNumber: TableNumber? = null,
    val milaLia: MilaLia? = null,
    val forceCheckInType: Boolean = false
) : Serializable
