/*
 * Wraps PerformNavigationActivity as a Cicerone screen. getPerformNavigationScreen stores the
 * nullable external action unchanged, and the screen forwards it, null included, to
 * PerformNavigationActivity.getIntent once the navigator supplies a Context.
 */
package ru.evnovel.guestapp.presentation.router.screens

import android.content.Context
import android.content.Intent
import com.redmadrobot.evnovel.model.app.ExternalAction
import ru.evnovel.guestapp.ui.features.perform_navigation.PerformNavigationActivity
import ru.terrakok.cicerone.android.support.SupportAppScreen

object PerformNavigationScreen {

    fun getPerformNavigationScreen(externalAction: ExternalAction?): SupportAppScreen {
        return PerformNavigationActivityScreen(externalAction)
    }

    private class PerformNavigationActivityScreen(
        val externalAction: ExternalAction?,
    ) : SupportAppScreen() {

        override fun getActivityIntent(context: Context): Intent {
            return PerformNavigationActivity.getIntent(context, externalAction)
        }
    }
}
