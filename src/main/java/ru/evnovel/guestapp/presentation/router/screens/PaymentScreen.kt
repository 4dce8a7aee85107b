/*
 * Exposes the check-in-by-code activity as a Cicerone screen. The screen carries no arguments, so
 * each call returns a new instance whose intent depends only on the Context.
 */
package ru.evnovel.guestapp.presentation.router.screens

import android.content.Context
import android.content.Intent
import ru.evnovel.guestapp.ui.activity.pay.CheckInByCodeActivity
import ru.terrakok.cicerone.android.support.SupportAppScreen

object PaymentScreen {

    private class CheckInByCodeScreen : SupportAppScreen() {

        override fun getActivityIntent(context: Context): Intent {
            return CheckInByCodeActivity.newIntent(context)
        }
    }

    fun getCheckInByCodeScreen(): SupportAppScreen {
        return CheckInByCodeScreen()
    }
}
