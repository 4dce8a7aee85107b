/*
 * Result telling the caller to open the check-in screen for an organization, optionally with a
 * table number and the current visit.
 */
package milalia.usecase

import com.redmadrobot.evnovel.model.app.MilaLia
import com.redmadrobot.evnovel.model.app.checkin.OrganizationCheckInInfo
import com.redmadrobot.evnovel.model.app.checkin.TableNumber

data class SwitchToCheckInScreen(
    val organizationInfo: OrganizationCheckInInfo,
    val tableNumber: TableNumber? = null,
    val milaLia: MilaLia? = null,
) : VisitResult()
