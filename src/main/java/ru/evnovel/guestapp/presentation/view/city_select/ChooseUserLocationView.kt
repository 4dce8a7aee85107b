/*
 * Marks the manual location choice screen as an MVP view that declares no calls of its own.
 */
package ru.evnovel.guestapp.presentation.view.city_select

import com.arellomobile.mvp.MvpView

interface ChooseUserLocationView : MvpView
