/*
 * Carries display text for a place's opening state and whether it is closed.
 */
package ru.evnovel.guestapp.model.place

data class WorkingHoursInfo(val timeState: String?, val additionalInfo: String?, val isClosed: Boolean)
