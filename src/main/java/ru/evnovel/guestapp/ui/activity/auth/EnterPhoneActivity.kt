/*
 * The screen collects a phone number for sign-in: view events go to EnterPhonePresenter, and the
 * presenter drives the screen back through the RegistrationView callbacks. onCreate reads the
 * external action from the intent and injects dependencies before the base class runs, then builds
 * the views. initViews installs a default phone mask from resources, and showCountryCode replaces
 * it once the presenter supplies a country. Every edit of the phone field reports the country
 * code, the extracted digits and a length-validity flag to the presenter. Country selection and
 * SMS-check errors come back through onActivityResult.
 */
package ru.evnovel.guestapp.ui.activity.auth

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.DynamicDrawableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.jakewharton.rxbinding2.view.clicks
import com.redmadrobot.inputmask.MaskedTextChangedListener
import com.redmadrobot.plazius.model.app.CountryCode
import com.redmadrobot.evnovel.model.app.ExternalAction
import com.redmadrobot.evnovel.model.app.SplitDeepLink
import com.redmadrobot.plazius.model.app.StartData
import com.redmadrobot.plazius.model.app.UnAuthData
import com.redmadrobot.evnovel.ui.activity.BaseActivity
import com.redmadrobot.evnovel.ui.view.auth.KeyboardHideDisabledEditText
import com.redmadrobot.view.loading.UploadingViewGroup
import app.di.AppComponentProvider
import app.rx2.KeyboardUtils
import app.rx2.addTo
import app.rx2.appendSpans as appendSpanned
import app.rx2.dp
import app.rx2.getDrawableRes
import app.rx2.getViewString
import app.rx2.loadBitmap
import app.rx2.openUri as openPdf
import app.rx2.setVisibleIf
import information.InformationUrlItem
import ru.platius.mobile.R
import ru.evnovel.guestapp.presentation.Router
import ru.evnovel.guestapp.presentation.presenter.auth.EnterPhonePresenter
import app.auth2.RegistrationView

class EnterPhoneActivity : BaseActivity(), RegistrationView {
    @InjectPresenter
    internal lateinit var presenter: EnterPhonePresenter

    /**
     * Read from the intent in onCreate; it selects the injection component's StartData and decides
     * whether the split-order invite message is shown.
     */
    private var externalAction: ExternalAction? = null

    /**
     * Kept so that a later call to initPhoneMask can detach the previous listener; otherwise the
     * old and new masks would both format the same field.
     */
    private var phoneMaskListener: MaskedTextChangedListener? = null

    /**
     * Builds the hint from the mask by dropping "9", "[" and "]" and turning "-" into a space,
     * then draws each remaining "0" as a gray circle; e.g. "[000]-[00]" gives the hint "000 00"
     * with five circles.
     */
    private fun initPhoneMask(phoneMask: String) {
        val iconGrayCircleDrawable = getDrawableRes(R.drawable.ic_gray_circle)
        val intrinsicWidth = iconGrayCircleDrawable.intrinsicWidth
        val intrinsicHeight = iconGrayCircleDrawable.intrinsicHeight
        // ImageSpan draws the drawable within its bounds, and a drawable's bounds start empty, so
        // without this line the circles would have no size.
        iconGrayCircleDrawable.setBounds(0, 0, intrinsicWidth, intrinsicHeight)
        val etPhone = findViewById<KeyboardHideDisabledEditText>(R.id.authorizationPhone)
        val placeholder = SpannableString(
            phoneMask
                .replace("9", "")
                .replace("[", "")
                .replace("]", "")
                .replace("-", " ")
        )
        // Each mandatory digit of the mask is shown as a gray circle in the hint
        placeholder.forEachIndexed { index, char ->
            if (char.toString() == "0") {
                placeholder.setSpan(
                    ImageSpan(iconGrayCircleDrawable, DynamicDrawableSpan.ALIGN_BASELINE),
                    index,
                    index + 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        etPhone.hint = placeholder
        etPhone.disableKeyboardHide()

        val phoneNumberMaskedListener = MaskedTextChangedListener(
            phoneMask,
            true,
            etPhone,
            null,
            object : MaskedTextChangedListener.ValueListener {
                override fun onTextChanged(maskFilled: Boolean, extractedValue: String) {
                    // The presenter gets the country code text, a space and the raw digits;
                    // validity depends only on the digit count, e.g. 10 digits is in 4..16 and
                    // passes, while 3 digits does not.
                    presenter.onPhoneChanged(
                            findViewById<TextView>(R.id.countryCode).text.toString() + " " + extractedValue,
                            extractedValue.length in PHONE_NUMBER_LENGTH_RANGE)
                }
            }
        )

        etPhone.onFocusChangeListener = phoneNumberMaskedListener
        // Removes the listener from an earlier call, e.g. the default mask set in initViews,
        // before the new one is attached.
        phoneMaskListener?.let { etPhone.removeTextChangedListener(it) }
        etPhone.addTextChangedListener(phoneNumberMaskedListener)
        phoneMaskListener = phoneNumberMaskedListener

        // Setting the existing text again makes the newly attached listener reformat it under the
        // new mask; the cursor is then put at the end.
        val text = etPhone.text
        if (!text.isBlank()) {
            etPhone.text = etPhone.text
            etPhone.setSelection(etPhone.text.length)
        }
    }

    /**
     * This sets the activated state, not enabled, so the button still takes clicks and
     * onSubmitClicked still runs whatever state it is in.
     */
    override fun applyAuthButtonState(enabled: Boolean) {
        findViewById<MaterialButton>(R.id.authorizationButtonSubmit).isActivated = enabled
    }

    /**
     * Null or blank warnings are ignored.
     */
    override fun applyAuthWarningState(warningText: String?) {
        if (warningText != null && !warningText.isBlank()) {
            showErrorSnack2(this, warningText)
        }
    }

    private fun initToolbar() {
        findViewById<View>(R.id.toolbar).apply {
            findViewById<TextView>(R.id.toolbarTitle).text = getViewString(R.string.enter_phone_title)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // resultCode 1011 is checked before the request code, so it is handled whichever request
        // produced it; its error-text extra must be present, or the !! throws. The country branch
        // needs both request code 2020 and RESULT_OK; any other result is ignored.
        when {
            resultCode == 1011 -> {
                val errorText = data!!.getStringExtra("EnterCodeActivity.error_text")!!
                presenter.onCheckSmsErrorReturned(errorText)
            }
            requestCode == REQUEST_CODE_COUNTRY_CODE && resultCode == Activity.RESULT_OK -> {
                val countryCode = data!!.extras!!.getSerializable("ChooseCountryCodeActivity.country_code") as CountryCode
                presenter.onNewCountryCodeReturned(countryCode)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The component is injected before super.onCreate, so injected members are already set
        // when the base class's onCreate runs.
        externalAction = intent.getSerializableExtra(KEY_EXTERNAL_ACTION) as? ExternalAction
        AppComponentProvider.get()
            .getEnterPhoneComponent(StartData(externalAction))
            .inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_enter_phone)
        initViews()
        initToolbar()
        if (externalAction is SplitDeepLink) {
            findViewById<TextView>(R.id.splitInviteMessage).text =
                getString(R.string.auth_screen_split_order_invite_message)
        }

    }

    /**
     * The keyboard is shown again on every resume, including after returning from the country
     * picker or code screen.
     */
    override fun onResume() {
        super.onResume()
        val etPhone = findViewById<KeyboardHideDisabledEditText>(R.id.authorizationPhone)
        KeyboardUtils.showKeyboard(etPhone)
    }

    override fun openPdfUriViewActivity(uri: Uri, errorMessage: Int) {
        openPdf(uri) {
            showErrorSnack2(this, getString(errorMessage))
        }
    }

    @ProvidePresenter()
    fun provideAuthPresenter(): EnterPhonePresenter {
        // Missing extras, or extras of another type, become null through the safe casts, so the
        // presenter can start without either.
        val unAuthData: UnAuthData? =
            intent.getSerializableExtra(KEY_UNAUTH_DATA) as? UnAuthData
        val externalAction: ExternalAction? =
            intent.getSerializableExtra(KEY_EXTERNAL_ACTION) as? ExternalAction
        return EnterPhonePresenter(unAuthData, externalAction)
    }

    override fun showCheckSmsScreen() {
        findViewById<UploadingViewGroup>(R.id.uploadingView).showIdle()
        // Unlike onPhoneChanged, this passes the field's formatted text, mask spacing included,
        // rather than the extracted digits.
        presenter.navigateToEnterCode(
            findViewById<TextView>(R.id.countryCode).text.toString() + " " +
                findViewById<KeyboardHideDisabledEditText>(R.id.authorizationPhone).text)
    }

    override fun showContent() {
        findViewById<UploadingViewGroup>(R.id.uploadingView).showIdle()
    }

    override fun showCountryCode(country: CountryCode) {
        findViewById<TextView>(R.id.countryCode).text = country.phoneCode
        val flagUrl = "file:///android_asset/country_flags/%s.webp".format(country.iso)
        loadBitmap(Uri.parse(flagUrl).toString(), {
            findViewById<ImageView>(R.id.countryFlag).setImageBitmap(it)
        })
        // Switches the field to the country's mask; initPhoneMask detaches the previous listener
        // and reformats any digits already typed.
        initPhoneMask(country.mask)
    }

    override fun showError(errorText: String) {
        showErrorSnack2(this, errorText)
    }

    override fun showErrorDelayed(errorText: String) {
        // The Handler is bound to the looper of the calling thread. The keyboard hides after 300
        // ms and the error appears 300 ms later, about 600 ms after the call.
        val handler = Handler()
        // Hide the keyboard first, then show the error once it has gone
        handler.postDelayed({
            KeyboardUtils.hideKeyboard(this)
            handler.postDelayed({
                showErrorSnack2(this, errorText)
            }, DELAY_TIME)
        }, DELAY_TIME)
    }

    override fun showLoading() {
        findViewById<UploadingViewGroup>(R.id.uploadingView).showLoading()
    }

    override fun showRuleInformationScreen(
            informationUrlTypeKey: InformationUrlItem.InformationUrlType) {
        startActivity(Router.getInformationScreenIntent(this, informationUrlTypeKey))
    }

    /**
     * Shows one row per item in a bottom sheet, in list order; tapping a row's text passes that
     * item to onRuleClicked. An empty list shows an empty sheet.
     */
    override fun showRulesPicker(informationUrlTypes: List<InformationUrlItem>) {
        val dialog = BottomSheetDialog(this)
        val layout = LinearLayout(dialog.context).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            orientation = LinearLayout.VERTICAL
            setPadding(0, 6.dp, 0, 6.dp)
        }

        val views = informationUrlTypes.map {
            // Inflated with attachToRoot false, so each row is added to the layout only in the
            // loop below, after its text and click handler are set.
            it to dialog.layoutInflater
                .inflate(R.layout.layout_authorization_rule, layout, false) as FrameLayout
        }

        views.forEachIndexed { index, pair ->
            val item = pair.first
            val view = pair.second
            view.findViewById<TextView>(R.id.authorization_rule_url).setOnClickListener {
                presenter.onRuleClicked(item)
            }
            view.findViewById<TextView>(R.id.authorization_rule_url).text = view.getViewString(item.nameRes)
            // No divider below the last rule
            view.findViewById<View>(R.id.authorization_rule_url_divider)
                .setVisibleIf(index != informationUrlTypes.lastIndex)
            layout.addView(view)
        }

        dialog.setContentView(layout)
        dialog.show()
    }

    override fun showSelectCountryCodeScreen() {
        findViewById<UploadingViewGroup>(R.id.uploadingView).showIdle()
        val intent: Intent = ChooseCountryCodeActivity.getIntent(this)
        startActivityForResult(intent, REQUEST_CODE_COUNTRY_CODE)
    }

    private fun initViews() {
        // The default mask from resources applies until the presenter calls showCountryCode.
        initPhoneMask(getString(R.string.authorization_phone_mask))

        findViewById<TextView>(R.id.rulesText).apply {
            // Joins three strings with spaces, underlining the middle one in the link color; the
            // click handler is on the whole text view, not on the underlined part.
            text = SpannableStringBuilder()
                .append(getViewString(R.string.enter_phone_rules_text_first))
                .append(" ")
                .appendSpanned(
                    getViewString(R.string.enter_phone_rules_text_underlined),
                    UnderlineSpan(),
                    ForegroundColorSpan(ContextCompat.getColor(this@EnterPhoneActivity, R.color.text_link))
                )
                .append(" ")
                .append(getViewString(R.string.enter_phone_rules_text_second))
            setOnClickListener {
                presenter.onRulesAdditionalInfoClicked()
            }
        }

        findViewById<LinearLayout>(R.id.countryCodeContainer).setOnClickListener {
            presenter.onCountryCodeClicked()
        }

        findViewById<MaterialButton>(R.id.authorizationButtonSubmit).apply {
            clicks().subscribe {
                presenter.onSubmitClicked()
            }.addTo(uiDisposables)
        }
    }

    companion object {
        private const val TAG = "EnterPhoneActivity"

        private const val KEY_EXTERNAL_ACTION = "EnterPhoneActivity.EXTERNAL_ACTION"
        private const val KEY_UNAUTH_DATA = "EnterPhoneActivity.unauth_data"
        /**
         * Matched in onActivityResult to recognise the country picker's result.
         */
        private const val REQUEST_CODE_COUNTRY_CODE = 2020
        private const val DELAY_TIME = 300L
        /**
         * An inclusive range over the number of extracted digits.
         */
        private val PHONE_NUMBER_LENGTH_RANGE = 4..16

        fun getIntent(
                context: Context,
                unAuthData: UnAuthData? = null,
                action: ExternalAction? = null
        ): Intent {
            // Extras are added only when non-null, so an absent value reads back as null in
            // onCreate and provideAuthPresenter.
            return Intent(context, EnterPhoneActivity::class.java).apply {
                unAuthData?.let {
                    putExtra(KEY_UNAUTH_DATA, it)
                }
                action?.let {
                    putExtra(KEY_EXTERNAL_ACTION, it)
                }
            }
        }
    }
}
