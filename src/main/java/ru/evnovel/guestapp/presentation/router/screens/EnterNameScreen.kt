/*
 * Wraps an optional ExternalAction in a Cicerone screen, and the navigator gets the activity
 * intent from EnterNameActivity.getIntent, which receives the action.
 */
package ru.evnovel.guestapp.presentation.router.screens

import android.content.Context
import android.content.Intent
import com.redmadrobot.evnovel.model.app.ExternalAction
import ru.evnovel.guestapp.ui.activity.auth.EnterNameActivity
import ru.terrakok.cicerone.android.support.SupportAppScreen

object EnterNameScreen {
    fun getEnterNameScreen(action: ExternalAction?): SupportAppScreen {
        return EnterNameActivityScreen(action)
    }

    /**
     * The action is stored when the screen is built and read only when the intent is requested;
     * null is passed through unchanged.
     */
    private class EnterNameActivityScreen(
        val externalAction: ExternalAction?
    ) : SupportAppScreen() {
        override fun getActivityIntent(context: Context): Intent {
            return EnterNameActivity.getIntent(context, externalAction)
        }
    }
}
