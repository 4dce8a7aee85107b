package com.redmadrobot.plazius.ui.activity.profile

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.redmadrobot.rxcropimagepicker.RxImageCropActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import ru.evnovel.guestapp.bottom_navigation.BottomNavigationLayout
import ru.evnovel.guestapp.ui.features.start.StartRoute
import ru.platius.mobile.R

/**
 * J36 (the avatar's source) and J38 (the page about the app, with the version the profile shows), from the profile tab
 * of a signed-in user.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ProfileScreensRouteTest {

    @Before
    fun startBackend() {
        StartRoute.startBackend()
    }

    @After
    fun stopBackend() = StartRoute.stopBackend()

    private fun profileTab(): Activity {
        StartRoute.signIn()
        val main = StartRoute.follow(StartRoute.launcherIntent(), quietMillis = 1000).last()
        main.findViewById<BottomNavigationLayout>(R.id.bottomNavigationLayout).navigationView.selectedItemId = R.id.tab_profile
        StartRoute.idle(1500)
        return main
    }

    @Test
    fun avatarChosenFromTheGalleryOpensThePicker() {
        profileTab().findViewById<View>(R.id.profileHeader).performClick()
        StartRoute.idle(500)
        val edit = StartRoute.follow(shadowOf(StartRoute.application()).nextStartedActivity, quietMillis = 1000).last()
        edit.findViewById<View>(R.id.profileAvatarViewCamera).performClick()
        StartRoute.idle(500)

        StartRoute.tap(edit.window.decorView, edit.getString(R.string.avatar_variants_gallery))
        StartRoute.idle(500)

        assertEquals(RxImageCropActivity::class.java.name, shadowOf(edit).nextStartedActivityForResult.intent.component!!.className)
    }

    @Test
    fun aboutItemOpensThePageAboutTheAppWithTheVersionTheProfileShows() {
        val profile = profileTab()
        val shown = profile.findViewById<TextView>(R.id.profileVersion).text.toString()
        profile.findViewById<View>(R.id.profileAbout).performClick()
        StartRoute.idle(300)

        val about = StartRoute.follow(shadowOf(StartRoute.application()).nextStartedActivity, quietMillis = 500).last() as AboutActivity
        val app = about.packageManager.getPackageInfo(about.packageName, 0)
        assertEquals(about.getString(R.string.about_new_version_label, app.versionName), about.findViewById<TextView>(R.id.text_version).text.toString())
        assertEquals(about.getString(R.string.profile_version_template, "${app.versionName} (${app.versionCode})"), shown)
    }
}
