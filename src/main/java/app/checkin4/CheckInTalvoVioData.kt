/*
 * Immutable icon data for the TalvoVio check-in screen; both fields may be null.
 */
package app.checkin4

import com.redmadrobot.evnovel.model.common.Url

data class CheckInTalvoVioData(
    val iconRes: Int?,
    val organizationIconUrl: Url?
)
