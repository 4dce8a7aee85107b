/*
 * Privileges tab title row; offset is the only mutable field.
 */
package ru.evnovel.guestapp.ui.model.organization

data class PrivilegesTitleBlock(
    val title: String,
    val bonusesAndCoupons: CharSequence,
    var offset: Float,
    val showBonuses: Boolean = true
) : PlaceTabData()
