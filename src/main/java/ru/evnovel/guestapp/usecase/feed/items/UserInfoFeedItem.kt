/*
 * Feed item carrying just the city string, marked as not a vertical list.
 */
package ru.evnovel.guestapp.usecase.feed.items

data class UserInfoFeedItem(
    val city: String
) : NotVerticalListFeedItem
