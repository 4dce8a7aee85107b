/*
 * Builds a Cicerone screen for a gift group and its organization. The factory stores both values
 * in a private screen object, and they reach GiftGroupActivity.getIntent only when the navigator
 * requests the activity intent.
 */
package ru.evnovel.guestapp.presentation.router.screens

import android.content.Context
import android.content.Intent
import com.redmadrobot.evnovel.model.app.OrganizationInfo
import ru.evnovel.guestapp.core.model.gift.GiftGroup
import ru.evnovel.guestapp.ui.activity.stamps.gift.GiftGroupActivity
import ru.terrakok.cicerone.android.support.SupportAppScreen

object GiftGroupScreen {
    fun getGiftGroupScreen(giftGroup: GiftGroup, organization: OrganizationInfo): SupportAppScreen {
        return GiftGroupActivityScreen(giftGroup, organization)
    }

    /**
     * Both fields are non-null, so the screen can't be built without both a group and an
     * organization.
     */
    private class GiftGroupActivityScreen internal constructor(
        private val giftGroup: GiftGroup,
        private val organization: OrganizationInfo
    ) : SupportAppScreen() {
        override fun getActivityIntent(context: Context): Intent? {
            return GiftGroupActivity.getIntent(context, giftGroup, organization)
        }
    }
}
