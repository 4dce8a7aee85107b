/*
 * Declares the country list calls: loading, stub, empty and content states, plus showing or hiding
 * the close button.
 */
package ru.evnovel.guestapp.presentation.view.city_select

import com.arellomobile.mvp.MvpView

import app.selection.CountrySelectionWrapperItem

interface CountriesView : MvpView {

    fun showLoading()

    fun showStub()

    fun showEmpty()

    fun showContent(countries: List<CountrySelectionWrapperItem>)

    fun toggleCloseButton(show: Boolean)

}
