/*
 * Supplies the base view state for the empty view interface and declares no commands of its own.
 */
package ru.evnovel.guestapp.presentation.view.city_select

import com.arellomobile.mvp.viewstate.MvpViewState

class `ChooseUserLocationView$$State` : MvpViewState<ChooseUserLocationView>(), ChooseUserLocationView
