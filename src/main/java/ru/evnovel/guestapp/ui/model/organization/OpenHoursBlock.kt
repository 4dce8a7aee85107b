/*
 * Holds today's hours pair, if there is one, the other days' pairs and a mutable expanded flag.
 */
package ru.evnovel.guestapp.ui.model.organization

data class OpenHoursBlock(
    val currentDayInfo: Pair<String, String>?,
    val otherDays: List<Pair<String, String>>,
    var isExpanded: Boolean = false
) : PlaceTabData()
