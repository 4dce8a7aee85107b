/*
 * Wraps SendPosNfcTagActivity as a Cicerone screen. getSendPosNfcTagScreen captures the POS NFC
 * tag, and the screen turns it into an intent through SendPosNfcTagActivity.createIntent only when
 * the navigator supplies a Context.
 */
package ru.evnovel.guestapp.presentation.router.screens

import android.content.Context
import android.content.Intent
import com.redmadrobot.evnovel.model.app.PosNfcTag
import com.redmadrobot.evnovel.ui.activity.nfc.SendPosNfcTagActivity
import ru.terrakok.cicerone.android.support.SupportAppScreen

object SendPosNfcTagScreen {

    private class SendPosNfcTagActivityScreen(val nfcTag: PosNfcTag) : SupportAppScreen() {

        override fun getActivityIntent(context: Context): Intent {
            return SendPosNfcTagActivity.createIntent(context, nfcTag)
        }
    }

    fun getSendPosNfcTagScreen(nfcTag: PosNfcTag): SupportAppScreen {
        return SendPosNfcTagActivityScreen(nfcTag)
    }
}
