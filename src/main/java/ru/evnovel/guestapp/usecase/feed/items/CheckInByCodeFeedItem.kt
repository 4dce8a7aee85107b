/*
 * Feed item for checking in by code, a singleton that carries no data.
 */
package ru.evnovel.guestapp.usecase.feed.items

object CheckInByCodeFeedItem : NotVerticalListFeedItem
