/*
 * Opens PlaceAboutActivity through Cicerone for a given about-section type and an optional
 * organization with wallet. The factory only wraps both values in a private screen; the intent is
 * built later in getActivityIntent, and a null organization is passed through as null.
 */
package ru.evnovel.guestapp.presentation.router.screens

import android.content.Context
import android.content.Intent
import com.redmadrobot.evnovel.model.app.OrganizationWithWallet
import ru.evnovel.guestapp.model.place.PlaceAboutType
import ru.evnovel.guestapp.ui.features.place_about.PlaceAboutActivity
import ru.terrakok.cicerone.android.support.SupportAppScreen

object PlaceAboutScreen {

    fun getPlaceAboutScreen(
        placeAboutType: PlaceAboutType,
        organizationWithWallet: OrganizationWithWallet?
    ): SupportAppScreen {
        return PlaceAboutActivityScreen(placeAboutType, organizationWithWallet)
    }

    private class PlaceAboutActivityScreen(
        private val placeAboutType: PlaceAboutType,
        private val organization: OrganizationWithWallet?
    ) : SupportAppScreen() {

        override fun getActivityIntent(context: Context): Intent {
            return PlaceAboutActivity.getIntent(context, placeAboutType, organization)
        }
    }
}
