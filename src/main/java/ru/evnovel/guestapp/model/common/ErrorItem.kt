package ru.evnovel.guestapp.model.common

import com.redmadrobot.plazius.model.recycler.DisplayableItem

/**
 * Used to display error in recycler view
 *
 * @property text error message to present
 */
data class ErrorItem(val text: String) : DisplayableItem
