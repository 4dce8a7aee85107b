/*
 * Feed item for the enable-geolocation entry, a singleton that carries no data.
 */
package ru.evnovel.guestapp.usecase.feed.items

object EnableGeolocationFeedItem : NotVerticalListFeedItem
