/*
 * Cicerone screen factory that opens SignAgreementsActivity and forwards an optional
 * ExternalAction into its intent.
 */
package ru.evnovel.guestapp.presentation.router.screens

import android.content.Context
import android.content.Intent
import com.redmadrobot.evnovel.model.app.ExternalAction
import ru.evnovel.guestapp.ui.activity.start.SignAgreementsActivity
import ru.terrakok.cicerone.android.support.SupportAppScreen

object AcceptAgreementsScreen {

    fun getAcceptAgreementsScreen(action: ExternalAction?): SupportAppScreen =
        AcceptAgreementsActivityScreen(action)

    /**
     * The action may be null and is passed through as is. The null default matters only for direct
     * construction, because the factory always supplies a value.
     */
    private class AcceptAgreementsActivityScreen(private val externalAction: ExternalAction? = null) : SupportAppScreen() {

        override fun getActivityIntent(context: Context): Intent {
            return SignAgreementsActivity.getIntent(context,externalAction)
        }

    }

}
