package ru.evnovel.guestapp.model.common

import com.redmadrobot.plazius.model.recycler.DisplayableItem

/**
 * Used to display error in recycler view
 *
 * @property errorText error message to present
 */
data class FirstErrorItem(val errorText: String) : DisplayableItem
