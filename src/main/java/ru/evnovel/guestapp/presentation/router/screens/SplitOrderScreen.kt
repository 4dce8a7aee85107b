/*
 * Wraps the split order activity as a Cicerone screen: getSplitOrderScreen stores the
 * SplitOrderParams, and getActivityIntent passes them unchanged to the launcher when the navigator
 * needs the intent.
 */
package ru.evnovel.guestapp.presentation.router.screens

import android.content.Context
import android.content.Intent
import com.redmadrobot.plazius.ui.activity.split_order.SplitOrderActivity
import app.order.params.SplitOrderParams
import ru.terrakok.cicerone.android.support.SupportAppScreen

/**
 * Builds the intent through SplitOrderActivity.Launcher, so the params' type must match what that
 * launcher accepts.
 */
object SplitOrderScreen {

    private class SplitOrderActivityScreen(val params: SplitOrderParams) : SupportAppScreen() {

        override fun getActivityIntent(context: Context): Intent {
            return SplitOrderActivity.Launcher.createIntent(context, params)
        }
    }

    /**
     * Each call creates a new screen object, even for the same params.
     */
    fun getSplitOrderScreen(params: SplitOrderParams): SupportAppScreen {
        return SplitOrderActivityScreen(params)
    }
}
