/*
 * Builds the login screen and picks its activity by the BuildConfig flag X_BUILD. A true flag
 * gives EnterPhoneScreen over EnterPhoneActivity, and a false flag gives AuthorizationScreen over
 * AuthorizationActivity. Both carry the same optional UnAuthData and ExternalAction and pass them
 * unchanged to their activity's intent factory.
 */
package ru.evnovel.guestapp.presentation.router.screens

import app.styleable.BuildConfig.X_BUILD
import android.content.Context
import android.content.Intent
import com.redmadrobot.evnovel.model.app.ExternalAction
import com.redmadrobot.plazius.model.app.UnAuthData
import com.redmadrobot.evnovel.ui.activity.auth.AuthorizationActivity
import ru.evnovel.guestapp.ui.activity.auth.EnterPhoneActivity
import ru.terrakok.cicerone.android.support.SupportAppScreen

object LoginScreen {
    /**
     * Both parameters default to null, so getLoginScreen() with no arguments yields a screen with
     * no data and no action.
     */
    fun getLoginScreen(
        data: UnAuthData? = null,
        action: ExternalAction? = null
    ): SupportAppScreen {
        return if(X_BUILD) EnterPhoneScreen(data, action)
        else AuthorizationScreen(data, action)
    }

    /**
     * These constructor defaults are never used through getLoginScreen, which always supplies both
     * values.
     */
    private class AuthorizationScreen internal constructor(
        private val unAuthData: UnAuthData? = null,
        private val externalAction: ExternalAction? = null
    ) : SupportAppScreen() {
        override fun getActivityIntent(context: Context): Intent? {
            return AuthorizationActivity.createIntent(context, unAuthData, externalAction)
        }
    }

    private class EnterPhoneScreen internal constructor(
        private val unAuthData: UnAuthData? = null,
        private val externalAction: ExternalAction? = null
    ) : SupportAppScreen() {
        override fun getActivityIntent(context: Context): Intent? {
            return EnterPhoneActivity.getIntent(context, unAuthData, externalAction)
        }
    }
}
