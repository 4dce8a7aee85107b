/*
 * Declares the calls for the city list: loading, stub and empty states, the city list with an
 * optional selected city, clearing the search, and showing or hiding the done and clear-text
 * buttons.
 */
package ru.evnovel.guestapp.presentation.view.city_select

import com.arellomobile.mvp.MvpView
import com.redmadrobot.evnovel.model.app.city_selection.City

import app.selection.CitySelectionWrapperItem

interface CitiesView : MvpView {

    fun showLoading()

    fun showStub()

    fun showEmpty(show: Boolean)

    fun showContent(cities: List<CitySelectionWrapperItem>, selectedCity: City?)

    fun clearSearch()

    fun toggleDoneButton(show: Boolean)

    fun toggleClearTextButton(show: Boolean)

}
