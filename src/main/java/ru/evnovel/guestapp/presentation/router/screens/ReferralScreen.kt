/*
 * Builds a Cicerone screen that opens ReferralActivity for one campaign and link id pair. Both ids
 * are stored as given and passed, in that order, to ReferralActivity.getIntent when the intent is
 * requested.
 */
package ru.evnovel.guestapp.presentation.router.screens

import android.content.Context
import android.content.Intent
import ru.evnovel.guestapp.ui.activity.campaigns.ReferralActivity
import ru.terrakok.cicerone.android.support.SupportAppScreen

object ReferralScreen {

    private class ReferralActivityScreen(
        val campaignId: String,
        val linkId: String,
    ) : SupportAppScreen() {

        override fun getActivityIntent(context: Context): Intent {
            return ReferralActivity.getIntent(context, campaignId, linkId)
        }
    }

    fun getReferralScreen(campaignId: String, linkId: String): SupportAppScreen {
        return ReferralActivityScreen(campaignId, linkId)
    }
}
