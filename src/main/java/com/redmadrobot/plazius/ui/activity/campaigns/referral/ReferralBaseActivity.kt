/*
 * Shares a referral message through the system app chooser and reports each step to subclass
 * hooks. navigateToSharing joins the link's message and URL, builds the chooser with a broadcast
 * PendingIntent limited to this package, reports the share target labels, then starts the chooser
 * for a result. When that result comes back, onUserReturnedFromSharing is called.
 */
package com.redmadrobot.plazius.ui.activity.campaigns.referral

import android.app.PendingIntent
import android.content.Intent
import android.os.Bundle
import com.redmadrobot.plazius.model.app.ShareLink
import com.redmadrobot.evnovel.ui.activity.BaseActivity
import ru.platius.mobile.R
import app.rx2.buildShareTargetLabels
import app.rx2.createShareChooser

abstract class ReferralBaseActivity : BaseActivity() {

    abstract fun onChoseAppToShare(applicationName: String)
    abstract fun onOpenChooserIntentSent(applicationsList: String)
    abstract fun onUserReturnedFromSharing()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_referrer)
    }

    fun navigateToSharing(shareLink: ShareLink) {
        // Message and link go on separate lines; message "Join us" with link "x" gives "Join
        // us\nx".
        val share = shareLink.run { "$message\n$link" }

        val shareIntent = createShareChooser(
            context = this,
            message = share,
            sender = PendingIntent.getBroadcast(
                this,
                0,
                Intent(APP_CHOSEN_ACTION).setPackage(packageName),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
            )
                .intentSender
        )
        // The labels are reported before the chooser starts, so the hook runs even if the user
        // picks nothing.
        onOpenChooserIntentSent(buildShareTargetLabels(this))
        startActivityForResult(shareIntent, REQUEST_CODE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result code and data are not checked, so returning from the chooser counts whether
        // or not something was shared; other request codes are ignored.
        when (requestCode) {
            REQUEST_CODE -> onUserReturnedFromSharing()
        }
    }

    companion object {
        const val APP_CHOSEN_ACTION = "ru.evnovel.mobile.app_chosen"
        private const val REQUEST_CODE = 1337
    }
}
