/*
 * Shows the screen where the user types the code from the SMS sent to the given phone number. The
 * intent supplies the phone number and an optional ExternalAction, and both are handed to
 * CheckSmsPresenter. Each change to the input field is copied into the pin view and, once long
 * enough, sent to the presenter for checking. The presenter then drives the screen through the
 * SmsConfirmView callbacks: a resend countdown on the button, loading and error states, resets,
 * and a path that returns an error to the calling activity.
 */
package com.redmadrobot.plazius.ui.activity.auth

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.jakewharton.rxbinding2.widget.textChangeEvents
import com.redmadrobot.evnovel.model.app.ExternalAction
import com.redmadrobot.evnovel.ui.activity.BaseActivity
import app.di.AppComponentProvider
import kotlinx.android.synthetic.main.activity_authorization_check_sms.*
import kotlinx.android.synthetic.main.view_toolbar.view.*
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import app.auth4.CheckSmsPresenter
import ru.platius.mobile.R
import app.rx2.KeyboardUtils
import app.rx2.formatPhone
import app.rx2.showErrorSnackbar
import app.rx2.showInfoSnack2 as showInfoSnackbar
import app.auth2.SmsConfirmView

/**
 * Авторизация — ввод кода из СМС
 */
class AuthorizationCheckSmsActivity : BaseActivity(), SmsConfirmView {

    companion object Navigator {
        /**
         * Puts the phone number under "phone_number" and adds the action only when it is non-null,
         * so providePresenter reads null when no action was given.
         */
        fun createIntent(context: Context, phoneNumber: String, redirectAction: ExternalAction?): Intent {
            val createIntent = Intent(context, AuthorizationCheckSmsActivity::class.java)
            createIntent.putExtra("phone_number", phoneNumber)
            if (redirectAction != null) createIntent.putExtra("AuthorizationActivity.key_bundle_deeplink", redirectAction)
            return createIntent
        }
    }

    /**
     * Read lazily on first access; the !! throws if the activity was started without the
     * "phone_number" extra.
     */
    private val phoneNumber: String by lazy { intent.getStringExtra("phone_number")!! }

    @InjectPresenter
    internal lateinit var authSmsCheckPresenter: CheckSmsPresenter

    @ProvidePresenter
    fun providePresenter(): CheckSmsPresenter {
        // Reads the same key that createIntent writes; the as? cast below turns a missing or
        // non-ExternalAction value into null.
        val action = intent.getSerializableExtra("AuthorizationActivity.key_bundle_deeplink")
        return CheckSmsPresenter(phoneNumber.formatPhone(), action as? ExternalAction)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so injected members are already set while the base
        // class's onCreate runs.
        AppComponentProvider.get().getDeepLinkComponent().inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_authorization_check_sms)
        initToolbar()
        initViews()
    }

    private fun initToolbar() {
        with(authorization_check_sms_toolbar) {
            toolbar_back.setOnClickListener { onBackPressed() }
            toolbar_back.visibility = View.VISIBLE
            toolbar_title.text = getString(R.string.authorization_check_sms_toolbar_title)
        }
    }

    private fun initViews() = with(this) {
        authorization_check_sms_edit_text_hidden.requestFocus()
        safeSubscribe {
            authorization_check_sms_edit_text_hidden.textChangeEvents()
                .map { c -> c.text().toString() }
                .subscribe { value ->
                    // Код уходит на проверку, как только введено больше трёх символов
                    when {
                        // For example, typing "1234" (length 4) sends a check, and each further
                        // character sends another one; going back to "123" takes the else branch
                        // and clears the error styling.
                        value.length > 3 -> authSmsCheckPresenter.checkSmsCode(phoneNumber.formatPhone(), value)
                        else -> {
                            authorization_check_sms_pin.erroneous = false
                            authorization_check_sms_hint.erroneous = false
                            authorization_check_sms_hint.text = getString(R.string.authorization_check_sms_text_view_hint)
                        }
                    }
                    // Runs on every change after the branch above, so the pin view always mirrors
                    // the input field.
                    authorization_check_sms_pin.setText(value)
                }
        }

        authorization_check_sms_phone.text = getString(R.string.authorization_check_sms_phone_hint, phoneNumber)
        // clearState disables this button, and it stays disabled until onDelayTimeExpired enables
        // it again.
        authorization_check_sms_button.setOnClickListener { authSmsCheckPresenter.resendSms() }
    }

    override fun onDelayTimeExpired() {
        with(authorization_check_sms_button) {
            isEnabled = true
            text = getString(R.string.authorization_check_sms_button_resend_text)
        }
    }

    /**
     * Only the label changes here, so the button keeps whatever enabled state it already had
     * during the countdown.
     */
    override fun updateDelayTime(timeString: String) {
        authorization_check_sms_button.text = timeString
    }

    override fun showLoading() = with(authorization_check_sms_loading) { showLoading() }
    override fun showError(errorText: String) = showErrorSnackbar(errorText)
    override fun showMessage(textId: Int) = showInfoSnackbar(getString(textId))
    override fun showContent() = with(authorization_check_sms_loading) { showIdle() }
    override fun clearState() = with(this) {
        // Emptying the field also fires the text-change subscriber with an empty value, which
        // mirrors the empty value into the pin view.
        authorization_check_sms_edit_text_hidden.setText("")
        authorization_check_sms_pin.setText("")
        authorization_check_sms_button.isEnabled = false
        authorization_check_sms_pin.erroneous = false
        authorization_check_sms_hint.erroneous = false
        authorization_check_sms_hint.text = getString(R.string.authorization_check_sms_text_view_hint)
    }

    override fun returnErrorToAuthActivity(errorText: String) {
        val errorIntent = Intent()
        errorIntent.putExtra("error_text", errorText)
        // The caller receives result code 1011, with the message stored under "error_text".
        setResult(1011, errorIntent)
        finish()
    }

    override fun hideKeyboard() = KeyboardUtils.hideKeyboard(this)

    override fun showErrorSms(error: String) {
        // The error state lasts until the input drops to three characters or fewer, or until
        // clearState runs.
        authorization_check_sms_pin.erroneous = true
        authorization_check_sms_hint.erroneous = true
        authorization_check_sms_hint.text = error
    }
}
