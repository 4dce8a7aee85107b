/*
 * Wraps OnboardingActivity as a Cicerone screen; getOnboardingScreen stores the external action,
 * which may be null, and the intent is built from it only when the navigator asks for the activity
 * intent.
 */
package ru.evnovel.guestapp.presentation.router.screens

import android.content.Context
import android.content.Intent
import com.redmadrobot.evnovel.model.app.ExternalAction
import ru.evnovel.guestapp.ui.activity.onboarding.OnboardingActivity
import ru.terrakok.cicerone.android.support.SupportAppScreen

object OnboardingScreen {

    private class OnboardingActivityScreen(val externalAction: ExternalAction?) :
        SupportAppScreen() {

        override fun getActivityIntent(context: Context): Intent {
            return OnboardingActivity.getIntent(context, externalAction)
        }
    }

    fun getOnboardingScreen(externalAction: ExternalAction?): SupportAppScreen {
        return OnboardingActivityScreen(externalAction)
    }
}
