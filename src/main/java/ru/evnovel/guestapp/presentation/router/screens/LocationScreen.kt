/*
 * Turns an optional ExternalAction into a Cicerone screen, and that screen opens
 * AutoLocationDetectActivity through its getIntent factory.
 */
package ru.evnovel.guestapp.presentation.router.screens

import android.content.Context
import android.content.Intent
import com.redmadrobot.evnovel.model.app.ExternalAction
import ru.evnovel.guestapp.ui.features.city_select.AutoLocationDetectActivity
import ru.terrakok.cicerone.android.support.SupportAppScreen

object LocationScreen {
    fun getAutoLocationDetectScreen(action: ExternalAction?): SupportAppScreen {
        return AutoLocationDetectScreen(action)
    }

    private class AutoLocationDetectScreen @JvmOverloads internal constructor(
        private val externalAction: ExternalAction? = null
    ) : SupportAppScreen() {
        override fun getActivityIntent(context: Context): Intent? {
            return AutoLocationDetectActivity.getIntent(context, externalAction)
        }
    }
}
