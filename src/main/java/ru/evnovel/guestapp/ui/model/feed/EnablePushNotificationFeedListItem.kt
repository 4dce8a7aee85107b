package ru.evnovel.guestapp.ui.model.feed

import com.redmadrobot.plazius.model.recycler.DisplayableItem

/**
 * The feed's row asking to turn on notifications.
 */
object EnablePushNotificationFeedListItem : DisplayableItem
