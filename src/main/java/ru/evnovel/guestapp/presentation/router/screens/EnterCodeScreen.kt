/*
 * Cicerone screen for EnterCodeActivity that carries the phone number and an optional
 * ExternalAction into the activity's intent.
 */
package ru.evnovel.guestapp.presentation.router.screens

import android.content.Context
import android.content.Intent
import com.redmadrobot.evnovel.model.app.ExternalAction
import ru.evnovel.guestapp.ui.activity.auth.EnterCodeActivity
import ru.terrakok.cicerone.android.support.SupportAppScreen

object EnterCodeScreen {

    fun getEnterCodeScreen(phoneNumber: String, action: ExternalAction?): SupportAppScreen =
        EnterCodeActivityScreen(phoneNumber, action)

    private class EnterCodeActivityScreen(
        val phoneNumber: String,
        val externalAction: ExternalAction?
    ) : SupportAppScreen() {

        override fun getActivityIntent(context: Context): Intent {
            // Both values are captured at construction, so every intent built from one screen
            // carries the same phone number and action.
            return EnterCodeActivity.getIntent(context, phoneNumber, externalAction)
        }

    }

}
