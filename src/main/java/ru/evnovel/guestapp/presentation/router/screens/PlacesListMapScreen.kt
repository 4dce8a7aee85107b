/*
 * Wraps PlacesListMapActivity as a Cicerone screen. The MapParams given to getPlacesListMapScreen
 * are kept in a private field and handed to PlacesListMapActivity.getIntent when the navigator
 * asks for the intent.
 */
package ru.evnovel.guestapp.presentation.router.screens

import android.content.Context
import android.content.Intent
import ru.evnovel.guestapp.dto.map.MapParams
import ru.evnovel.guestapp.ui.activity.map.PlacesListMapActivity
import ru.terrakok.cicerone.android.support.SupportAppScreen

object PlacesListMapScreen {

    fun getPlacesListMapScreen(mapParams: MapParams): SupportAppScreen {
        return PlacesListMapActivityScreen(mapParams)
    }

    private class PlacesListMapActivityScreen(private val mapParams: MapParams) : SupportAppScreen() {

        override fun getActivityIntent(context: Context): Intent {
            return PlacesListMapActivity.getIntent(context, mapParams)
        }
    }
}
