package ru.evnovel.guestapp.model.common

import com.redmadrobot.plazius.model.recycler.DisplayableItem

/**
 * A list row shown while the next part of the list loads.
 */
object LoadingItem : DisplayableItem
