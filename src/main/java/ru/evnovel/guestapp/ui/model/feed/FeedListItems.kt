package ru.evnovel.guestapp.ui.model.feed

import com.redmadrobot.plazius.model.recycler.DisplayableItem

/** The feed row with the "check in by code" card. */
object CheckInByCodeFeedListItem : DisplayableItem

/** The feed row that asks to turn geolocation on. */
object EnableGeolocationFeedListItem : DisplayableItem

/** The feed row that asks to turn push notifications on. */
object EnablePushNotificationFeedListItem : DisplayableItem
