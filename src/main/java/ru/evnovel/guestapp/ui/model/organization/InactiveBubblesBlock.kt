/*
 * Holds inactive bubbles and a mutable expanded flag; because the flag is a constructor property,
 * it takes part in equals and hashCode.
 */
package ru.evnovel.guestapp.ui.model.organization

data class InactiveBubblesBlock(
    val data: List<PlaceInactiveBubble>,
    var isExpanded: Boolean = false
) : PlaceTabData()
