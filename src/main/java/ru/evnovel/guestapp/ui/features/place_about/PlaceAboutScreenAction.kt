/*
 * These are the actions the presenter sends to the screen; the only one carries a title and its
 * items.
 */
package ru.evnovel.guestapp.ui.features.place_about

import com.redmadrobot.plazius.model.recycler.DisplayableItem

sealed class PlaceAboutScreenAction {
	class ShowAboutData(val title: String, val aboutData: List<DisplayableItem>) : PlaceAboutScreenAction()
}
