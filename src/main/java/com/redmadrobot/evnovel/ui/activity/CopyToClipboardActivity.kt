/*
 * Does all its work inside onCreate and never sets a content view.
 */
package com.redmadrobot.evnovel.ui.activity

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import ru.platius.mobile.R

/**
 * The "copy" entry of the share chooser (ShareUtils' createShareChooser): puts the shared text on the clipboard
 * and closes at once.
 */
class CopyToClipboardActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both the intent and its extra may be absent; in either case nothing is copied and the
        // activity just finishes.
        val text = intent?.getCharSequenceExtra(Intent.EXTRA_TEXT)
        if (text != null) {
            val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            clipboard.setPrimaryClip(ClipData.newPlainText(getString(R.string.action_copy), text))
            Toast.makeText(this, R.string.p1_copied_to_clipboard, Toast.LENGTH_SHORT).show()
        }
        // Reached on every path, so the screen never stays open, even when nothing was copied.
        finish()
    }
}
