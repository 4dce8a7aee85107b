/*
 * Holds an optional organization icon URL and flags for two check-in methods.
 */
package ru.evnovel.guestapp.ui_data.checkin

import com.redmadrobot.evnovel.model.common.Url

data class CheckInTableData(
    val organizationIconUrl: Url?,
    val isCheckInByTalvoVioAvailable: Boolean,
    val isCheckInByRpkAvailable: Boolean
)
