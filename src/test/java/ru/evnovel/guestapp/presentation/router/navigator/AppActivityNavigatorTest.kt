/*
 * Checks how AppActivityNavigator carries out the app's router commands under Robolectric. Each
 * test builds a real FragmentActivity and sets a navigator for it on the holder from
 * NavigationModule. It then sends one command through that module's router. Robolectric records
 * the activities that were started and whether the activity is finishing. A new root screen must
 * finish the current activity, while navigateTo must leave it running.
 */
package ru.evnovel.guestapp.presentation.router.navigator

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.evnovel.guestapp.di.module.device.NavigationModule
import ru.terrakok.cicerone.android.support.SupportAppScreen

@RunWith(RobolectricTestRunner::class)
class AppActivityNavigatorTest {

    private class Target : Activity()

    /**
     * The screen answers with an activity intent, so the navigator starts an activity for it
     * rather than swapping a fragment.
     */
    private val screen = object : SupportAppScreen() {
        override fun getActivityIntent(context: Context) = Intent(context, Target::class.java)
    }

    /** The app's navigation: one router and holder from NavigationModule, the activity's navigator set. */
    private fun navigateFrom(activity: FragmentActivity, navigate: (ru.terrakok.cicerone.Router) -> Unit) {
        val module = NavigationModule()
        // The navigator is set before any command is sent, so the command in navigate reaches this
        // activity's navigator at once.
        module.provideNavigatorHolder().setNavigator(AppActivityNavigator(activity, -1))
        navigate(module.provideRouter())
    }

    @Test
    fun newRootScreenClosesTheWholeTaskAndOpensTheScreen() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        navigateFrom(activity) { it.newRootScreen(screen) }

        assertTrue(activity.isFinishing)
        // nextStartedActivity takes the first intent Robolectric recorded for this activity; its
        // class name shows which screen was opened.
        assertEquals(Target::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun navigateToOpensTheScreenOnTop() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        navigateFrom(activity) { it.navigateTo(screen) }

        assertFalse(activity.isFinishing)
        assertEquals(Target::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }
}
