/*
 * Opens WebOrderActivity through Cicerone for one organization and a web order type.
 * getWebOrderScreen wraps both values in a private screen; getActivityIntent forwards them,
 * together with the Context the navigator supplies, to WebOrderActivity.getIntent.
 */
package ru.evnovel.guestapp.presentation.router.screens

import android.content.Context
import android.content.Intent
import ru.evnovel.guestapp.model.common.WebOrderType
import ru.evnovel.guestapp.ui.activity.places.weborder.WebOrderActivity
import ru.terrakok.cicerone.android.support.SupportAppScreen

object WebOrderScreen {

    private class WebOrderActivityScreen(
        private val organizationId: String,
        private val webOrderType: WebOrderType
    ) : SupportAppScreen() {

        override fun getActivityIntent(context: Context): Intent {
            return WebOrderActivity.getIntent(context, organizationId, webOrderType)
        }
    }

    fun getWebOrderScreen(organizationId: String, webOrderType: WebOrderType): SupportAppScreen {
        return WebOrderActivityScreen(organizationId, webOrderType)
    }
}
