/*
 * Takes a POS tag either from a serialized extra set by createIntent or from an NFC NDEF intent,
 * and passes it to PosNfcTagPresenter at creation and again on each new intent. The presenter
 * drives the screen through NfcPosView: showLoading and showError display a message and start a
 * three-second timer that finishes the activity, while hideLoading and onStop dispose that timer.
 * A scanned tag leads on to StartActivity and closes this screen.
 */
package com.redmadrobot.evnovel.ui.activity.nfc

import android.content.Context
import android.content.Intent
import android.nfc.NdefMessage
import android.nfc.NfcAdapter
import android.os.Bundle
import android.widget.FrameLayout
import app.nfc.NfcPosView
import app.rx2.ListUtils
import app.rx2.setVisibleOrInvisible
import app.rx2.showErrorSnackbar
import app.styleable.BuildConfig
import io.reactivex.Completable
import io.reactivex.disposables.Disposable
import presenter.PosNfcTagPresenter
import java.util.concurrent.TimeUnit
import com.redmadrobot.evnovel.model.app.PosNfcTag
import com.redmadrobot.evnovel.ui.activity.BaseActivity
import ru.platius.mobile.R
import ru.evnovel.guestapp.ui.features.start.StartActivity

class SendPosNfcTagActivity : BaseActivity(), NfcPosView {

    lateinit var presenter: PosNfcTagPresenter

    /**
     * Pending auto-finish timer; null when none is running.
     */
    private var timeoutSubscription: Disposable? = null

    fun createPresenter() = PosNfcTagPresenter(parsePosNfcTag(intent))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_register_tag)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replacing the stored intent keeps later getIntent reads on the new tag instead of the
        // one that launched the screen.
        setIntent(intent)
        // A null result is forwarded too when neither source yields a tag.
        presenter.onTagRead(parsePosNfcTag(intent))
    }

    private fun parsePosNfcTag(intent: Intent?): PosNfcTag? {
        return when {
            // The serialized extra wins over NDEF data when both are present.
            intent?.getSerializableExtra(KEY_BUNDLE_NFC_TAG) != null ->
                (intent.getSerializableExtra(KEY_BUNDLE_NFC_TAG) as PosNfcTag)
            intent?.type != null && intent.type == getString(R.string.mime_type_pos_nfc_tag) -> {
                val messages: List<NdefMessage> =
                        intent.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES)?.map {
                            it as NdefMessage
                        }.orEmpty()
                // Only the first NDEF message is searched, for the first record whose UTF-8 type
                // equals the POS MIME string; no message or no match gives null.
                val tagRecord =
                        messages.firstOrNull()?.let { ndefMessage ->
                            ndefMessage.records.firstOrNull {
                                getString(R.string.mime_type_pos_nfc_tag) == String(
                                        it.type,
                                        Charsets.UTF_8
                                )
                            }
                        }
                // For a payload "abc;42" accepted by ListUtils.isPair the tag becomes ("abc",
                // "42", "abc;42"); otherwise the first two fields are empty but the full decoded
                // text is still kept.
                tagRecord?.payload?.let { payload ->
                    val parsedText = String(payload, Charsets.UTF_8)
                    parsedText.split(";")
                            .let {
                                PosNfcTag(
                                        if (ListUtils.isPair(it)) {
                                            it[0]
                                        } else {
                                            ""
                                        },
                                        if (ListUtils.isPair(it)) {
                                            it[1]
                                        } else {
                                            ""
                                        },
                                        parsedText
                                )
                            }
                }
            }

            else -> null
        }
    }

    override fun showLoading() {
        if (BuildConfig.X_BUILD) {
            showErrorSnack(this, R.string.nfc_tag_success_message)
        } else {
            showMessageInternal(getString(R.string.nfc_tag_success_message), R.id.c_root)
        }

        // The screen closes on its own three seconds after the message unless hideLoading or
        // onStop cancels the timer first.
        startFinishTimer()
    }

    override fun onPosTagScanned(tag: PosNfcTag?) {
        startActivity(StartActivity.getIntent(this, tag))
        finish()
    }

    override fun hideLoading() {
        disposeTimeout()
    }

    override fun onStop() {
        // Disposing here keeps the timer from finishing the activity after it has left the screen.
        disposeTimeout()
        super.onStop()
    }

    // Closes the screen three seconds after the result has been shown
    private fun startFinishTimer() {
        timeoutSubscription = Completable.timer(3, TimeUnit.SECONDS).subscribe { finish() }
    }

    private fun disposeTimeout() {
        timeoutSubscription?.dispose()
        // Clearing the reference makes a later disposeTimeout call a no-op.
        timeoutSubscription = null
    }

    override fun setPaymentEnabled(isEnabled: Boolean) =
        findViewById<FrameLayout>(R.id.c_progress).setVisibleOrInvisible(isEnabled)

    override fun showError(message: String) {
        if (BuildConfig.X_BUILD) {
            showErrorSnack2(this, message)
        } else {
            showErrorSnackbar(message, R.id.c_root)
        }
        startFinishTimer()
    }

    companion object {
        private const val KEY_BUNDLE_NFC_TAG = "SendPosNfcTagActivity.key_bundle_NFC_TAG"

        fun createIntent(context: Context, nfcTag: PosNfcTag) =
                Intent(context, SendPosNfcTagActivity::class.java).putExtra(KEY_BUNDLE_NFC_TAG, nfcTag)
    }
}
