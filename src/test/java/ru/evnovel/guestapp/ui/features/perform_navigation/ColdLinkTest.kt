/*
 * Opens a place's link as it would be opened in a process that no screen has started yet. The test
 * marks the presenter layer as a restored process and resets App's static lastActionTime by
 * reflection. It then asks the package manager which activity in the app takes the link and
 * follows every activity started from it. The route must pass through the navigation, start and
 * main screens before the place screen, and the place screen's data must carry the id from the
 * link's path.
 */
package ru.evnovel.guestapp.ui.features.perform_navigation

import android.content.Intent
import android.net.Uri
import com.redmadrobot.evnovel.App
import mvp.BasePresenter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import ru.evnovel.guestapp.model.place.PlaceId
import ru.evnovel.guestapp.ui.activity.main.MainActivity
import ru.evnovel.guestapp.ui.features.place.PlaceActivity
import ru.evnovel.guestapp.ui.features.place.PlaceScreenData
import ru.evnovel.guestapp.ui.features.start.StartActivity
import ru.evnovel.guestapp.ui.features.start.StartRoute

/**
 * A place's link tapped while the app is not running reaches the place page over the main screen, through the
 * start that loads what the app needs first.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ColdLinkTest {

    @Before
    fun startBackend() {
        StartRoute.startBackend()
    }

    @After
    fun stopBackend() = StartRoute.stopBackend()

    @Test
    fun aPlaceLinkOnAColdStartOpensThePlaceOverTheMainScreen() {
        StartRoute.signIn()
        // a process that no screen has started yet (the test classes share one)
        BasePresenter.restoredProcess = true
        // The field is static, so setLong takes a null receiver; zero drops whatever an earlier
        // test in the same process left in it.
        App::class.java.getDeclaredField("lastActionTime").apply { isAccessible = true }.setLong(null, 0L)
        val app = StartRoute.application()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://service.example/places/1002"))
            .addCategory(Intent.CATEGORY_BROWSABLE).setPackage(app.packageName)
        // single() fails unless exactly one activity in the app's own package takes the browsable
        // link; that activity is the one then started.
        val target = app.packageManager.queryIntentActivities(link, 0).single().activityInfo.name

        // The intent is given that activity explicitly, so it starts directly instead of going
        // through the system's resolution.
        val route = StartRoute.follow(link.setClassName(app.packageName, target))

        assertEquals(
            listOf(PerformNavigationActivity::class.java, StartActivity::class.java, MainActivity::class.java, PlaceActivity::class.java),
            route.map { it.javaClass }
        )
        val place = route.last().intent.getSerializableExtra("PlaceActivity.place_data") as PlaceScreenData
        // The path's last segment, 1002, has to arrive as PlaceId.Afisha(1002).
        assertEquals(PlaceId.Afisha(1002), place.placeId)
    }
}
