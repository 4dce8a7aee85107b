/*
 * Each subclass turns a destination's lat and lon into an Intent that asks one particular
 * navigation app for a route there. Callers can launch these intents or probe them first. Two of
 * the builders set a target package, so their intents resolve only to that app.
 */
package app.navigation2

import android.content.Intent
import android.net.Uri

import com.redmadrobot.plazius.model.app.Coordinates

sealed class NavigationApp {

    abstract fun buildIntent(coordinates: Coordinates): Intent

    class GoogleMaps : NavigationApp() {
        override fun buildIntent(coordinates: Coordinates): Intent {
            val gmmIntentUri =
                Uri.parse("google.navigation:q=${coordinates.lat},${coordinates.lon}")
            return Intent(Intent.ACTION_VIEW).apply {
                data = gmmIntentUri
                setPackage("com.google.android.apps.maps")
            }
        }
    }

    class YandexMaps : NavigationApp() {
        override fun buildIntent(coordinates: Coordinates): Intent {
            // No package is set here, so any activity that handles this URI scheme may receive the
            // intent.
            val yandexMapsUri = Uri.parse("yandexmaps://maps.yandex.ru/?rtext=~${coordinates.lat},${coordinates.lon}")
            return Intent(Intent.ACTION_VIEW, yandexMapsUri)
        }
    }

    class YandexNavi : NavigationApp() {
        override fun buildIntent(coordinates: Coordinates): Intent {
            return Intent("ru.yandex.yandexnavi.action.BUILD_ROUTE_ON_MAP").apply {
                putExtra("lat_to", coordinates.lat)
                putExtra("lon_to", coordinates.lon)
                setPackage("ru.yandex.yandexnavi")
            }
        }
    }
}
