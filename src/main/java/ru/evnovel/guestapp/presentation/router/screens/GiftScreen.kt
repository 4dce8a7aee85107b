/*
 * Gives one Gift the same treatment: getGiftScreen captures the gift with its OrganizationInfo,
 * and the intent comes from GiftActivity.getIntentForGift when navigation happens.
 */
package ru.evnovel.guestapp.presentation.router.screens

import android.content.Context
import android.content.Intent
import com.redmadrobot.evnovel.model.app.OrganizationInfo
import com.redmadrobot.plazius.model.app.marketing_campaigns.Gift
import ru.evnovel.guestapp.ui.activity.stamps.GiftActivity
import ru.terrakok.cicerone.android.support.SupportAppScreen

object GiftScreen {
    fun getGiftScreen(gift: Gift, organization: OrganizationInfo): SupportAppScreen {
        return GiftActivityScreen(gift, organization)
    }

    private class GiftActivityScreen internal constructor(
        private val gift: Gift,
        private val organization: OrganizationInfo
    ) : SupportAppScreen() {
        /**
         * The Context comes from the navigator at call time, so the screen object itself holds
         * none and only keeps the gift and organization.
         */
        override fun getActivityIntent(context: Context): Intent? {
            return GiftActivity.getIntentForGift(context, gift, organization)
        }
    }
}
