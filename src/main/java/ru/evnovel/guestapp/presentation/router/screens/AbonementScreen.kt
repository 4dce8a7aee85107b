/*
 * Wraps an Abonement in a Cicerone screen whose intent comes from AbonementActivity, so routers
 * can open it without touching the activity.
 */
package ru.evnovel.guestapp.presentation.router.screens

import android.content.Context
import android.content.Intent
import ru.evnovel.guestapp.core.model.Abonement
import ru.evnovel.guestapp.ui.features.abonement.AbonementActivity
import ru.terrakok.cicerone.android.support.SupportAppScreen

object AbonementScreen {

    fun getAbonementScreen(abonement: Abonement): SupportAppScreen =
        AbonementActivityScreen(abonement)

    private class AbonementActivityScreen(private val abonement: Abonement) : SupportAppScreen() {

        override fun getActivityIntent(context: Context): Intent {
            // Runs only when the navigator applies the command, using the context it supplies.
            return AbonementActivity.getIntent(context,abonement)
        }
    }

}
