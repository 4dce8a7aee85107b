/*
 * Sealed root of the service list items, which the filter and full-image bases extend.
 */
package ru.evnovel.guestapp.ui.model.feed

import com.redmadrobot.plazius.model.recycler.DisplayableItem

sealed class ServiceListItem : DisplayableItem
