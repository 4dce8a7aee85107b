package ru.evnovel.guestapp.presentation.router.screens

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.google.android.gms.maps.model.LatLng
import ru.platius.mobile.R
import ru.terrakok.cicerone.android.support.SupportAppScreen

object MapAppScreen {
    /**
     * The address is the search text and the coordinates mark the point for the generic geo
     * intent.
     */
    fun getMapAppScreen(address: String, coordinates: LatLng): SupportAppScreen {
        return GiftGroupScreen(address, coordinates)
    }

    private class GiftGroupScreen internal constructor(
        private val address: String,
        private val coordinates: LatLng
    ) : SupportAppScreen() {
        override fun getActivityIntent(context: Context): Intent {
            // Create a Uri from an intent string. Use the result to create an Intent.
            val gmmIntentUri = Uri.parse(
                "geo:" + coordinates.latitude + "," + coordinates.longitude +
                        "?q=" + address
            )
            // Create an Intent from gmmIntentUri. Set the action to ACTION_VIEW
            val mapAppIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)

            // Create a Uri from an intent string. Use the result to create an Intent.
            val searchMapAppUri = Uri.parse(
                "geo:" + "0,0?q=" + address
            )
            // Create an Intent from searchMapAppUri. Set the action to ACTION_VIEW
            val searchMapAppIntent = Intent(Intent.ACTION_VIEW, searchMapAppUri)
            // Make the Intent explicit by setting the Google Maps package
            searchMapAppIntent.setPackage("com.google.android.apps.maps")


            // Create a Uri from an intent string. Use the result to create an Intent.
            val yandexMapAppUri = Uri.parse(
                "yandexmaps://maps.yandex.ru/?text=" + address
            )
            // Create an Intent from yandexMapAppUri. Set the action to ACTION_VIEW
            val yandexMapIntent = Intent(Intent.ACTION_VIEW, yandexMapAppUri)
            // Make the Intent explicit by setting the Yandex Maps package
            yandexMapIntent.setPackage("ru.yandex.yandexmaps")

            // The Yandex intent is the chooser's main target; the chooser title comes from a
            // string resource.
            val intentChooser = Intent.createChooser(
                yandexMapIntent,
                context.getString(R.string.place_tab_map_app_chooser_title)
            )
            // Extra initial intents add the Google Maps search and the generic geo intent to the
            // list, so the user can still choose another app when Yandex Maps is missing.
            intentChooser.putExtra(
                Intent.EXTRA_INITIAL_INTENTS,
                arrayOf(searchMapAppIntent, mapAppIntent)
            )
            return intentChooser
        }
    }
}
