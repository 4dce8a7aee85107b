package ru.evnovel.guestapp.model.common

import com.redmadrobot.plazius.model.recycler.DisplayableItem

/** The loading row of a list. */
object LoadingItem : DisplayableItem
