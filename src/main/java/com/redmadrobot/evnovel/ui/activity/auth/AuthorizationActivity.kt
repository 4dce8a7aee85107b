/*
 * Runs the phone-number authorization screen as a passive view for AuthorizationPresenter. Typed
 * digits are formatted by an input mask and reported to the presenter together with a length
 * check. The presenter answers through the RegistrationView callbacks, which toggle the submit
 * button, show warnings and errors, and open other screens. The SMS-check and country-picker
 * screens report back through onActivityResult, which forwards their results to the presenter.
 * Intent extras written by createIntent are read back by externalAction and providePresenter, so
 * their keys must stay identical.
 */
package com.redmadrobot.evnovel.ui.activity.auth

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.transition.AutoTransition
import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jakewharton.rxbinding2.view.clicks
import com.redmadrobot.inputmask.MaskedTextChangedListener
import com.redmadrobot.plazius.model.app.CountryCode
import com.redmadrobot.evnovel.model.app.ExternalAction
import com.redmadrobot.evnovel.model.app.SplitDeepLink
import com.redmadrobot.plazius.model.app.UnAuthData
import com.redmadrobot.evnovel.ui.activity.BaseActivity
import com.redmadrobot.plazius.ui.activity.auth.AuthorizationCheckSmsActivity
import com.redmadrobot.plazius.ui.activity.auth.AuthorizationCountryCodesActivity
import information.InformationUrlItem
import information.InformationUrlItem.InformationUrlType
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import kotlinx.android.synthetic.main.activity_authorization.*
import kotlinx.android.synthetic.main.layout_authorization_rule.view.*
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import app.auth4.AuthorizationPresenter
import ru.platius.mobile.R
import ru.evnovel.guestapp.presentation.Router
import app.rx2.KeyboardUtils
import app.rx2.addTo
import app.rx2.appendSpans as applySpans
import app.rx2.dpToPx
import app.rx2.getViewString
import app.rx2.loadBitmap as loadImage
import app.rx2.openUriOrFallback as openPdf
import app.rx2.setVisibleIf
import app.rx2.showErrorSnackbar
import app.auth2.RegistrationView

class AuthorizationActivity : BaseActivity(), RegistrationView {

    /**
     * Holds the intent factory and static click handlers that only forward the click to the given
     * activity's presenter; the view arguments are not read.
     */
    companion object AuthorizationIntentFactory {

        // допустимая длина номера без кода страны
        private val phoneLengthRange = IntRange(4, 16)

        private fun onRulesInfoClick(activity: AuthorizationActivity, view: View) {
            activity.presenter.onRulesAdditionalInfoClicked()
        }

        private fun onCountryCodeClick(activity: AuthorizationActivity, view: View) {
            activity.presenter.onCountryCodeClicked()
        }

        private fun onRuleItemClick(activity: AuthorizationActivity, informationType: InformationUrlItem, view: View) {
            activity.presenter.onRuleClicked(informationType)
        }

        /**
         * Each extra is put only when its argument is non-null, so the reading side gets null for
         * an omitted one.
         */
        fun createIntent(context: Context, data: UnAuthData?, action: ExternalAction?): Intent {
            val intent = Intent(context, AuthorizationActivity::class.java)
            data?.let {
                intent.putExtra("AuthorizationActivity.unauth_data", data)
            }
            action?.let {
                intent.putExtra("AuthorizationActivity.EXTERNAL_ACTION", it)
            }
            return intent
        }

        /**
         * The keyboard is hidden at once and the snackbar is posted 300 ms later on the same
         * handler.
         */
        private fun hideKeyboardThenShowError(activity: AuthorizationActivity, mainThreadHandler: Handler, errorText: String) {
            KeyboardUtils.hideKeyboard(activity)
            mainThreadHandler.postDelayed({ showErrorSnackbar(activity, errorText) }, 300)
        }

        private fun showErrorSnackbar(activity: AuthorizationActivity, errorText: String) {
            activity.showErrorSnackbar(errorText)
        }
    }

    @InjectPresenter
    lateinit var presenter: AuthorizationPresenter

    /**
     * Read once on first access; a missing extra or a value of another type gives null, so the
     * SplitDeepLink check in onCreate is false.
     */
    private val externalAction by lazy {
        (intent.getSerializableExtra("AuthorizationActivity.EXTERNAL_ACTION") as? ExternalAction?)
    }

    /**
     * Kept so the previous mask can be detached when the mask is rebuilt for a new country.
     */
    private var phoneMaskListener: MaskedTextChangedListener? = null

    /**
     * Called from initViews with the default mask string and again from showCountryCode with the
     * country's own mask.
     */
    private fun initPhoneMask(phone: String) {
        authorization_phone.disableKeyboardHide()
        val listener: MaskedTextChangedListener.ValueListener = object : MaskedTextChangedListener.ValueListener {
            override fun onTextChanged(completed: Boolean, extractedValue: String) {
                // Prefixes the shown country code to the extracted digits, e.g. code "+7" and
                // digits "9991234567" give "+7 9991234567"; the flag passed along is true for 10
                // digits and false for 3, since only lengths 4 to 16 count.
                val fullPhone = phoneCodeTV.text.toString() + " " + extractedValue
                presenter.onPhoneChanged(fullPhone, extractedValue.length in phoneLengthRange)
            }
        }
        val mask = MaskedTextChangedListener(
            phone,
            true,
            authorization_phone,
            null,
            listener
        )
        // The mask is also the focus listener, so focus changes go through it as well.
        authorization_phone.onFocusChangeListener = mask
        // The old mask must be removed first, or two masks would reformat the same text on every
        // change.
        phoneMaskListener?.let { authorization_phone.removeTextChangedListener(it) }
        phoneMaskListener = mask
        authorization_phone.addTextChangedListener(mask)
        // Setting the existing text again makes the new mask reformat digits already typed and
        // notify the presenter; the cursor then goes to the end.
        if (authorization_phone.text.isNotBlank()) {
            authorization_phone.setText(authorization_phone.text)
            authorization_phone.setSelection(authorization_phone.text.length)
        }
    }

    private fun initToolbar() {
        authToolbar
            .findViewById<TextView>(R.id.toolbarTitle)
            .text = authToolbar.getViewString(R.string.authorization_toolbar_title)
    }

    /**
     * Uses the synthetic layout views, so it must run after setContentView, as onCreate does.
     */
    private fun initViews() {
        val phoneMask = getString(R.string.authorization_phone_mask)
        initPhoneMask(phoneMask)
        // Builds plain text, then an underlined link-coloured middle part, then plain text; a
        // click anywhere on the TextView asks the presenter for the rules info.
        rulesTV.let { ruleTV ->
            ruleTV.text = SpannableStringBuilder()
                .append(ruleTV.getViewString(R.string.enter_phone_rules_text_first))
                .append(" ")
                .applySpans(
                    ruleTV.getViewString(R.string.enter_phone_rules_text_underlined),
                    UnderlineSpan(),
                    ForegroundColorSpan(ContextCompat.getColor(this, R.color.text_link))
                )
                .append(" ")
                .append(ruleTV.getViewString(R.string.enter_phone_rules_text_second))
            ruleTV.setOnClickListener { view: View -> onRulesInfoClick(this, view) }
        }

        rulesCountryCodeLL.setOnClickListener { view: View -> onCountryCodeClick(this, view) }

        // The click subscription is added to uiDisposables instead of being kept here.
        authorization_button_submit
            .clicks()
            .subscribe { presenter.onSubmitClicked() }
            .addTo(uiDisposables)
    }

    /**
     * The unauth data extra is optional; the presenter receives null when it is absent.
     */
    @ProvidePresenter
    fun providePresenter(): AuthorizationPresenter {
        val data = intent.getSerializableExtra("AuthorizationActivity.unauth_data") as? UnAuthData
        return AuthorizationPresenter(data)
    }

    override fun applyAuthButtonState(activated: Boolean) {
        authorization_button_submit.isActivated = activated
    }

    /**
     * Changes are animated on the warning's parent with a 100 ms transition; null or blank text
     * hides the warning.
     */
    override fun applyAuthWarningState(warningText: String?) {
        val parent = warningTV.parent as ViewGroup

        val transition = AutoTransition().apply {
            duration = 100
            interpolator = FastOutSlowInInterpolator()
        }
        TransitionManager.beginDelayedTransition(parent, transition)

        warningTV.setVisibleIf(!warningText.isNullOrBlank())
        warningTV.text = warningText
    }

    /**
     * Request 1010 is the SMS screen, which returns result code 1011 with an error text; request
     * 2020 is the country picker, which returns RESULT_OK with a CountryCode. Any other pair is
     * ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            requestCode == 1010 && resultCode == 1011 -> {
                val errorText = data!!.getStringExtra("error_text")
                presenter.onCheckSmsErrorReturned(errorText!!)
            }
            requestCode == 2020 && resultCode == Activity.RESULT_OK -> {
                val countryCode = data!!.extras!!
                    .getSerializable("AuthorizationCountryCodesActivity.country_code") as CountryCode
                presenter.onNewCountryCodeReturned(countryCode)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_authorization)
        initViews()
        initToolbar()
        // Only a SplitDeepLink action replaces the invitation message; other actions keep the
        // layout's text.
        if (externalAction is SplitDeepLink) {
            coFinancingAuthMessageTV.text = getString(R.string.auth_screen_split_order_invite_message)
        }
    }

    /**
     * The keyboard is requested on every resume, including after returning from the SMS or country
     * screens.
     */
    override fun onResume() {
        super.onResume()
        KeyboardUtils.showKeyboard(authorization_phone)
    }

    override fun openPdfUriViewActivity(uri: Uri, errorMessage: Int) {
        openPdf(this, uri) {
            showErrorSnackbar(getString(errorMessage))
        }
    }

    override fun showCheckSmsScreen() {
        uploadingView.showIdle()

        // Uses the visible masked text, not the extracted digits sent to onPhoneChanged, so the
        // number keeps the mask's formatting.
        val phoneNumber = "${phoneCodeTV.text} ${authorization_phone.text}"
        startActivityForResult(
            AuthorizationCheckSmsActivity.createIntent(this, phoneNumber, externalAction),
            1010
        )
    }

    override fun showContent() {
        uploadingView.showIdle()
    }

    override fun showCountryCode(country: CountryCode) {
        phoneCodeTV.text = country.phoneCode
        val flagLink = String.format("file:///android_asset/country_flags/%s.webp", country.iso)
        val countryFlagUri = Uri.parse(flagLink)
        loadImage(countryFlagUri.toString(), {
            counryCodeIV.setImageBitmap(it)
        })
        // The mask is rebuilt after the code text changes, so the reformatting in initPhoneMask
        // reports the new code.
        initPhoneMask(country.mask)
    }

    override fun showError(errorText: String) {
        showErrorSnackbar(errorText)
    }

    /**
     * Two 300 ms delays are chained: the keyboard hides about 300 ms after this call and the
     * snackbar appears about 600 ms after it.
     */
    override fun showErrorDelayed(errorText: String) {
        val mainThreadHandler = Handler()
        mainThreadHandler.postDelayed({ hideKeyboardThenShowError(this, mainThreadHandler, errorText) }, 300)
    }

    override fun showLoading() {
        uploadingView.showLoading()
    }

    override fun showRuleInformationScreen(informationUrlTypeKey: InformationUrlType) {
        startActivity(Router.getInformationScreenIntent(this, informationUrlTypeKey))
    }

    /**
     * Builds a vertical list inside a bottom sheet, with one inflated row per item; rows are
     * inflated without attaching and then added in order.
     */
    override fun showRulesPicker(informationUrlTypes: List<InformationUrlItem>) {
        val dialog = BottomSheetDialog(this)
        val view = LinearLayout(dialog.context)
        view.layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
        view.orientation = LinearLayout.VERTICAL
        view.setPadding(0, dpToPx(6), 0, dpToPx(6))


        informationUrlTypes.map { informationUrlTypeKey ->
            informationUrlTypeKey to (dialog.layoutInflater.inflate(
                R.layout.layout_authorization_rule,
                view,
                false
            ) as FrameLayout)
        }.forEachIndexed { idx, (informationUrlType, ruleItemView) ->
            ruleItemView.authorization_rule_url.setOnClickListener { view: View ->
                onRuleItemClick(
                    this,
                    informationUrlType,
                    view
                )
            }
            ruleItemView.authorization_rule_url.text = ruleItemView.getViewString(informationUrlType.nameRes)
            val dividerView = ruleItemView.authorization_rule_url_divider

            // Only the last row hides its divider, so three items show dividers under rows 0 and
            // 1.
            dividerView.setVisibleIf(idx != informationUrlTypes.lastIndex)
            view.addView(ruleItemView)
        }
        dialog.setContentView(view)
        dialog.show()
    }

    /**
     * The loading view is set idle before the picker opens; the chosen code returns through
     * onActivityResult under 2020.
     */
    override fun showSelectCountryCodeScreen() {
        uploadingView.showIdle()
        startActivityForResult(
            AuthorizationCountryCodesActivity.createIntent(this),
            2020
        )
    }
}
