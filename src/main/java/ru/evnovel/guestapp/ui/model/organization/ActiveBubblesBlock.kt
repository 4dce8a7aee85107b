/*
 * Wraps the list of tappable place bubbles as one tab block.
 */
package ru.evnovel.guestapp.ui.model.organization

data class ActiveBubblesBlock(
    val data: List<PlaceActiveBubble>
) : PlaceTabData()
