/*
 * Lets the user type the SMS code sent to a phone number and reports the result. Keystrokes go
 * into a hidden edit text, and each change is copied into smsView. From four characters on, the
 * code is also sent to CheckSmsPresenter along with the normalized phone number. The presenter
 * answers through the SmsConfirmView methods: loading and idle states, error snackbars, the resend
 * countdown, resetting the form, or finishing with RESULT_CHECK_SMS_ERROR. The phone number and
 * the optional deep link arrive as intent extras written by getIntent.
 */
package ru.evnovel.guestapp.ui.activity.auth

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.jakewharton.rxbinding2.widget.textChangeEvents
import com.redmadrobot.evnovel.model.app.ExternalAction
import com.redmadrobot.evnovel.ui.activity.BaseActivity
import com.redmadrobot.evnovel.ui.view.RippleImageView
import app.di.AppComponentProvider
import kotlinx.android.synthetic.main.activity_enter_code.*
import app.auth4.CheckSmsPresenter
import ru.platius.mobile.R
import app.rx2.KeyboardUtils
import app.rx2.showInfoSnack2 as showMessageSnack
import app.rx2.ExceptionFactory as PhoneValidator
import app.auth2.SmsConfirmView

class EnterCodeActivity : BaseActivity(), SmsConfirmView {

    companion object {
        private const val TAG = "EnterCodeActivity"

        const val KEY_BUNDLE_PHONE_NUMBER = "$TAG.phone_number"
        const val KEY_BUNDLE_ERROR_TEXT = "$TAG.error_text"
        private const val KEY_DEEPLINK = "$TAG.deeplink"

        /**
         * This result code differs from RESULT_OK (-1) and RESULT_CANCELED (0), so the caller can
         * tell a failed check from a plain back press and then read KEY_BUNDLE_ERROR_TEXT.
         */
        const val RESULT_CHECK_SMS_ERROR = 1011

        fun getIntent(context: Context, phoneNumber: String, deeplink: ExternalAction?): Intent {
            val intent = Intent(context, EnterCodeActivity::class.java)

            intent.putExtra(KEY_BUNDLE_PHONE_NUMBER, phoneNumber)
            // When the deep link is null the extra is left out, and the safe cast in
            // providePresenter then yields null.
            if (deeplink != null) intent.putExtra(KEY_DEEPLINK, deeplink)

            return intent
        }
    }
    /**
     * Throws on first access if the intent has no phone number. getIntent always adds one.
     */
    private val phoneNumber by lazy { intent.getStringExtra(KEY_BUNDLE_PHONE_NUMBER)!! }
    internal lateinit var authSmsCheckPresenter: CheckSmsPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so injected members are already set while the base
        // class's onCreate runs.
        AppComponentProvider.get().getDeepLinkComponent().inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_enter_code)
        initToolbar()
        initViews()
    }

    private fun initToolbar() {
        toolbarContainer.findViewById<RippleImageView>(R.id.toolbarLeftButton).setOnClickListener { onBackPressed() }
        toolbarContainer.findViewById<RippleImageView>(R.id.toolbarLeftButton).setVisibility(View.VISIBLE)
        toolbarContainer.findViewById<TextView>(R.id.toolbarTextView).text = phoneNumber
    }

    override fun onDelayTimeExpired() {
        // When the countdown ends, resend is enabled again and the timer text is replaced by the
        // plain button title.
        resendButton.setEnabled(true)
        resendButton.text = getString(R.string.enter_code_resend_button_title)
    }

    override fun updateDelayTime(timeString: String) {
        resendButton.text = getString(R.string.enter_code_resend_time_template, timeString)
    }

    override fun showError(errorText: String) {
        showErrorSnack(this, errorText)
    }

    override fun showLoading() {
        uploadingView.showLoading()
    }

    override fun showContent() {
        uploadingView.showIdle()
    }

    override fun clearState() {
        // Emptying the hidden field emits a text change, which takes the short-code branch in
        // initViews and sets enter_code_hint. The last line of this method then replaces that hint
        // with authorization_check_sms_text_view_hint.
        authorization_check_sms_edit_text_hidden.setText("")
        smsView.setText("");
        resendButton.setEnabled(false);
        smsView.erroneous = false
        smsText.erroneous = false
        smsText.setText(getString(R.string.authorization_check_sms_text_view_hint))
    }

    override fun showErrorSms(error: String) {
        showErrorSnack(this, error)
        // Unlike showError, this also marks smsView as erroneous. The mark is cleared once the
        // code is shorter than four characters or when clearState runs.
        smsView.erroneous = true
    }

    override fun showMessage(textId: Int) {
        showMessageSnack(getString(textId))
    }

    override fun returnErrorToAuthActivity(errorText: String) {
        val data = Intent().putExtra(KEY_BUNDLE_ERROR_TEXT, errorText)
        setResult(RESULT_CHECK_SMS_ERROR, data)
        finish()
    }

    private fun initViews() {
        authorization_check_sms_edit_text_hidden.requestFocus()

        safeSubscribe {
            authorization_check_sms_edit_text_hidden.textChangeEvents()
                .map { textViewTextChangeEvent ->
                    textViewTextChangeEvent.text().toString()
                }
                .subscribe { smsNumber ->
                    if (smsNumber.length > 3) {
                        // "1234" triggers a check, while "123" or less takes the else branch. Each
                        // character typed past the fourth triggers another check.
                        authSmsCheckPresenter.checkSmsCode(
                            PhoneValidator.normalizePhone(phoneNumber),
                            smsNumber
                        )
                    } else {
                        // Shorter input drops the error marks, so a partly deleted code no longer
                        // shows as wrong.
                        smsView.erroneous = false
                        smsText.erroneous = false
                        smsText.text = getString(R.string.enter_code_hint)
                    }
                    // This runs for every length, so smsView always shows what the hidden field
                    // holds.
                    smsView.setText(smsNumber)
                }
        }

        // In this class, only onDelayTimeExpired enables this button, and clearState disables it
        // again.
        resendButton.setOnClickListener { authSmsCheckPresenter.resendSms() }
    }

    override fun hideKeyboard() {
        KeyboardUtils.hideKeyboard(this);
    }

    /**
     * The binder calls this to create the presenter. The safe cast turns a missing deep-link
     * extra, or one of another type, into null.
     */
    @ProvidePresenter
    fun providePresenter(): CheckSmsPresenter {
        return CheckSmsPresenter(
            PhoneValidator.normalizePhone(phoneNumber),
            intent.getSerializableExtra(KEY_DEEPLINK) as? ExternalAction
        )
    }
}
