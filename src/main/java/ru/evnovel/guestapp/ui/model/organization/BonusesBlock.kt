/*
 * Carries the bonus text as a CharSequence, so it can hold styled as well as plain text.
 */
package ru.evnovel.guestapp.ui.model.organization

data class BonusesBlock(val bonuses: CharSequence) : PlaceTabData()
