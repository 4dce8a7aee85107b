package ru.evnovel.guestapp.ui.model.feed

import com.redmadrobot.plazius.model.recycler.DisplayableItem

/**
 * The feed's row offering to check in with a receipt code.
 */
object CheckInByCodeFeedListItem : DisplayableItem
