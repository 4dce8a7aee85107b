package ru.evnovel.guestapp.ui.model

import android.os.Bundle

/**
 * What the main screen was opened with: the tab to show, that tab's arguments, an error to show
 * and whether the city was changed.
 */
data class MainTabIntentData(
    val menuTab: Int,
    val menuTabBundle: Bundle?,
    val errorMessage: String?,
    val isForceChange: Boolean
)
