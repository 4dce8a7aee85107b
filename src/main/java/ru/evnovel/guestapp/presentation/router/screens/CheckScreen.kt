/*
 * Exposes CheckActivity as a Cicerone screen, handing the given CheckParams to
 * CheckActivity.newIntent when the navigator asks for the intent.
 */
package ru.evnovel.guestapp.presentation.router.screens

import android.content.Context
import android.content.Intent
import app.checkout2.CheckParams
import com.redmadrobot.evnovel.ui.activity.check.CheckActivity
import ru.terrakok.cicerone.android.support.SupportAppScreen

object CheckScreen {

    fun getCheckScreen(params: CheckParams): SupportAppScreen =
        CheckActivityScreen(params)

    private class CheckActivityScreen(private val params: CheckParams) : SupportAppScreen() {

        override fun getActivityIntent(context: Context): Intent {
            return CheckActivity.newIntent(context, params)
        }
    }

}
