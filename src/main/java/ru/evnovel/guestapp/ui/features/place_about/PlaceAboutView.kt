/*
 * Contract for the place-about screen: show a title with its list of items.
 */
package ru.evnovel.guestapp.ui.features.place_about

import com.arellomobile.mvp.MvpView
import com.redmadrobot.plazius.model.recycler.DisplayableItem

interface PlaceAboutView : MvpView {
	fun showAbout(title: String, data: List<DisplayableItem>)
}
