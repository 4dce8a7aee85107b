package ru.evnovel.guestapp.model.search

import com.redmadrobot.plazius.model.recycler.DisplayableItem

/**
 * The search field at the top of the list of tag groups.
 */
object SearchFieldItem : DisplayableItem
