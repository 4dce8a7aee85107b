/*
 * Shows why an entered promo code failed. A caller puts the code and an error message into the
 * intent through getIntent, and onCreate reads them back. The code is formatted into a title
 * template, and the message fills the body. The toolbar icon and the bottom button both just
 * finish, returning to the screen that started it.
 */
package ru.evnovel.guestapp.ui.activity.promocode

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.redmadrobot.evnovel.ui.activity.BaseActivity
import kotlinx.android.synthetic.main.activity_enter_promocode_stub.*
import ru.platius.mobile.R

/**
 * Screen shown when an entered promocode could not be applied.
 */
class EnterPromocodeStubActivity : BaseActivity() {

    // ---------------------------------------------------------------
    // Overrides

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_enter_promocode_stub)

        toolbar_left_icon.setOnClickListener { finish() }
        // Missing extras fall back to empty strings, so the title still formats with an empty code
        // and no null reaches a text view.
        val promocode = intent.getStringExtra(KEY_BUNDLE_PROMOCODE) ?: ""
        enter_promocode_stub_title.text = getString(R.string.enter_promocode_stub_title_template, promocode)
        val errorMessage = intent.getStringExtra(KEY_BUNDLE_ERROR_MESSAGE) ?: ""
        enter_promocode_stub_message.text = errorMessage
        enter_promocode_stub_button.setOnClickListener { finish() }
    }

    companion object {
        private const val TAG = "EnterPromocodeStubActivity"

        private const val KEY_BUNDLE_PROMOCODE =
            "$TAG.key_bundle_promocode"         // for getting bundle argument
        private const val KEY_BUNDLE_ERROR_MESSAGE =
            "$TAG.key_bundle_error_message"     // for getting bundle argument

        /**
         * Both values are non-null here, so the fallbacks in onCreate matter only when the
         * activity is started without this method.
         */
        fun getIntent(context: Context, promocode: String, errorMessage: String): Intent {
            val intent = Intent(context, EnterPromocodeStubActivity::class.java)
            intent.putExtra(KEY_BUNDLE_PROMOCODE, promocode)
            intent.putExtra(KEY_BUNDLE_ERROR_MESSAGE, errorMessage)
            return intent
        }
    }
}
