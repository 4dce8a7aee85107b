/*
 * Feed item that carries one city for the change-city entry.
 */
package ru.evnovel.guestapp.usecase.feed.items

import com.redmadrobot.evnovel.model.app.city_selection.City

data class ChangeCityFeedItem(val city: City) : NotVerticalListFeedItem
