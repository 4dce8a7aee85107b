/*
 * Turns an NFC intent carrying a table tag into a TableNfcTag for TableNfcTagPresenter, which
 * answers through onTableTagScanned or onScanFailed.
 */
package com.redmadrobot.evnovel.ui.activity.nfc

import android.content.Intent
import android.nfc.NdefMessage
import android.nfc.NfcAdapter
import android.widget.Toast
import app.nfc.NfcTagView
import app.rx2.ListUtils
import presenter.TableNfcTagPresenter
import com.redmadrobot.evnovel.model.app.TableNfcTag
import com.redmadrobot.evnovel.ui.activity.BaseActivity
import ru.platius.mobile.R
import ru.evnovel.guestapp.ui.features.start.StartActivity

class ReadTableNfcTagActivity : BaseActivity(), NfcTagView {

    lateinit var presenter: TableNfcTagPresenter

    fun createPresenter() = TableNfcTagPresenter(readTagFromIntent())

    private fun readTagFromIntent(): TableNfcTag? {
        // Any other MIME type yields null, and only the first NDEF message is parsed.
        if (intent.type == getString(R.string.mime_type_nfc_table_tag)) {
            val messages = intent.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES)
            return messages?.map { it as NdefMessage }?.firstOrNull()?.let(::parseTableTag)
        }
        return null
    }

    private fun parseTableTag(message: NdefMessage): TableNfcTag? {
        // Records are matched by decoding their type bytes as UTF-8 and comparing with the same
        // MIME string used for the intent.
        val tagRecord = message.records.firstOrNull {
            getString(R.string.mime_type_nfc_table_tag) == String(it.type, Charsets.UTF_8)
        }

        return tagRecord?.payload?.let { String(it, Charsets.UTF_8).split(";") }?.let {
            // A payload such as "12;5" splits into two parts; when ListUtils.isPair accepts them
            // they fill the tag in order, otherwise both fields are empty strings.
            TableNfcTag(if (ListUtils.isPair(it)) it[0] else "", if (ListUtils.isPair(it)) it[1] else "")
        }
    }

    override fun onTableTagScanned(tag: TableNfcTag) {
        val intent = StartActivity.getIntent(this, tag).apply {
            // Starting StartActivity in a new, cleared task discards the current back stack.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TASK.or(
                Intent.FLAG_ACTIVITY_NEW_TASK
            )
        }
        startActivity(intent)
        finish()
    }

    override fun onScanFailed() {
        Toast.makeText(applicationContext, getString(R.string.nfc_error_corrupted_tag), Toast.LENGTH_LONG).show()
        finish()
    }
}
