/*
 * Exposes the split invite flow as a Cicerone screen. Here the intent comes from
 * Router.getSplitInviteIntent rather than from an activity's own factory, so which activity opens
 * for a SplitDeepLink is decided in Router, not in this object.
 */
package ru.evnovel.guestapp.presentation.router.screens

import android.content.Context
import android.content.Intent
import com.redmadrobot.evnovel.model.app.SplitDeepLink
import ru.evnovel.guestapp.presentation.Router
import ru.terrakok.cicerone.android.support.SupportAppScreen

object SplitInviteScreen {

    private class SplitInviteActivityScreen(
        val splitDeepLink: SplitDeepLink
    ) : SupportAppScreen() {

        override fun getActivityIntent(context: Context): Intent =
            Router.getSplitInviteIntent(context, splitDeepLink)
    }

    fun getSplitInviteScreen(splitDeepLink: SplitDeepLink): SupportAppScreen {
        return SplitInviteActivityScreen(splitDeepLink)
    }
}
