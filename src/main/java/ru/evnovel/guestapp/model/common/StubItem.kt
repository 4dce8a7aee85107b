package ru.evnovel.guestapp.model.common

import com.redmadrobot.plazius.model.recycler.DisplayableItem

/**
 * Used to display error in recycler view
 *
 * @property text   error message to present
 * @property withRetry  boolean parameter to enable retry button
 */
data class StubItem(val text: String, val withRetry: Boolean = true) : DisplayableItem
