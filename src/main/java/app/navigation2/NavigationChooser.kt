/*
 * Starts route building in whichever supported navigation apps the device can handle, and shows a
 * chooser when more than one qualifies. hasAvailableApp checks the same intents beforehand.
 */
package app.navigation2

import android.content.Context
import android.content.Intent

import app.rx2.ShareUtils

import com.redmadrobot.plazius.model.app.Coordinates

import ru.platius.mobile.R

class NavigationChooser(private val context: Context) {

    private var navigationApps: List<NavigationApp> = listOf(
        NavigationApp.GoogleMaps(),
        NavigationApp.YandexMaps(),
        NavigationApp.YandexNavi()
    )

    fun hasAvailableApp(): Boolean {
        // Zero coordinates are enough here, because only whether each built intent is available
        // matters.
        val coordinates = Coordinates.of(0.0, 0.0)!!
        return navigationApps.any { app ->
            ShareUtils.isAvailable(app.buildIntent(coordinates))
        }
    }

    fun startNavigation(coordinates: Coordinates) {
        val actionIntents: List<Intent> = navigationApps.map { app ->
            app.buildIntent(coordinates)
        }
        val availableIntents: List<Intent> = actionIntents.filter { intent ->
            ShareUtils.isAvailable(intent)
        }
        // first() throws NoSuchElementException when no app is available, so callers should check
        // hasAvailableApp beforehand.
        val intent: Intent = availableIntents.first()

        // With three available intents, the chooser wraps the first one and lists the other two as
        // initial intents.
        if (availableIntents.size > 1) {
            val chooserText: String =
                context.getString(R.string.organization_build_a_route_with)
            val chooser: Intent = Intent.createChooser(
                intent,
                chooserText
            )
            chooser.putExtra(
                Intent.EXTRA_INITIAL_INTENTS,
                availableIntents.drop(1).toTypedArray()
            )
            context.startActivity(chooser)
        } else {
            context.startActivity(intent)
        }
    }

}
