/*
 * Provides a parameterless Cicerone screen that launches AppDeprecatedActivity, with a new screen
 * object created on each call to the factory.
 */
package ru.evnovel.guestapp.presentation.router.screens

import android.content.Context
import android.content.Intent
import ru.evnovel.guestapp.ui.activity.start.AppDeprecatedActivity
import ru.terrakok.cicerone.android.support.SupportAppScreen

object AppDeprecatedScreen {

    fun getAppDeprecatedScreen(): SupportAppScreen =
        AppDeprecatedActivityScreen()

    private class AppDeprecatedActivityScreen : SupportAppScreen() {

        override fun getActivityIntent(context: Context): Intent {
            return AppDeprecatedActivity.getIntent(context)
        }

    }

}
