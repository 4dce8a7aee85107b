/*
 * Hosts the code-entry step of a card-linking flow: it reads ValidateCodeParams from its launch
 * intent, builds a ValidateCodePresenter from them, and forwards button taps and entered codes to
 * that presenter. The presenter drives the screen back through the ValidateCodeView methods,
 * switching between loading, content, keyboard state and the attempts-exceeded stub. It ends the
 * activity through one of three close methods, each with its own result code. The activity must be
 * started with an intent from getIntent, because params are read from the extra that getIntent
 * writes.
 */
package ru.evnovel.guestapp.ui.activity.payment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.redmadrobot.evnovel.ui.activity.BaseActivity
import app.checkout2.ValidateCodeParams
import kotlinx.android.synthetic.main.activity_validate_code_from_check_x.*
import app.galnerix.ValidateCodePresenter
import ru.platius.mobile.R
import ru.evnovel.guestapp.ui.dialog.order.LinkCardSecurityDialogFragment
import app.rx2.KeyboardUtils
import app.rx2.setVisibleIf
import app.rx2.setVisibleOrInvisible
import app.orderpayment.view.ValidateCodeView

class ValidateCodeActivity : BaseActivity(), ValidateCodeView {

  @InjectPresenter
  internal lateinit var presenter : ValidateCodePresenter

  companion object {
    private const val TAG = "ValidateCodeActivity"
    private const val KEY_PARAMS = "$TAG.params"

    /**
     * Packs params under KEY_PARAMS, the same key the lazy params property reads back.
     */
    fun getIntent(context : Context, params : ValidateCodeParams) : Intent {
      return Intent(context, ValidateCodeActivity::class.java).putExtra(KEY_PARAMS, params)
    }
  }

  /**
   * Resolved on first use; it throws if the activity was started without extras or with a value of
   * another type under KEY_PARAMS.
   */
  private val params : ValidateCodeParams
      by lazy { intent.extras!![KEY_PARAMS] as ValidateCodeParams }

  /**
   * The generated presenters binder calls this when a presenter is needed, so params must already
   * be readable from the intent at that point.
   */
  @ProvidePresenter
  fun providePresenter() : ValidateCodePresenter {
    return ValidateCodePresenter(params)
  }

  override fun close() {
    // nothing
  }

  /**
   * Each closing path sets its own result code before finishing, so the calling screen can tell
   * which path ended this one.
   */
  override fun closeWithLinkCardResult() {
    setResult(1050)
    finish()
  }

  override fun closeWithSkipGalneRix() {
    setResult(1051)
    finish()
  }

  override fun closeWithoutBonuses() {
    setResult(1052)
    finish()
  }

  override fun onCreate(savedInstanceState : Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_validate_code_from_check_x)
    initViews()
  }

  /**
   * The back press does not call super, so pressing back leaves the screen open.
   */
  override fun onBackPressed() {
    // nothing
  }

  private fun initViews() {
    buttonLinkCard.setOnClickListener { presenter.linkCard() }
    tvLinkCardDescription.setOnClickListener { presenter.showCardLinkDescription() }
    buttonSkipCardBind.setOnClickListener { presenter.skipLinkingCard() }
    buttonSkip.setOnClickListener { presenter.skipLinkingCard() }

    // Exactly one of the benefits container and the input hint is shown, depending on
    // showLinkCardHint.
    when (params.showLinkCardHint) {
      true -> {
        link_card_benefits_new_container.setVisibleIf(true)
        validate_code_input_hint.setVisibleOrInvisible(false)
      }
      false -> {
        link_card_benefits_new_container.setVisibleIf(false)
        validate_code_input_hint.setVisibleOrInvisible(true)
      }
    }

    // The field is cleared before the listener is attached, and each code it reports is passed to
    // validateCode.
    validate_code_input.clear()
    validate_code_input.onInputCodeListener = {
      presenter.validateCode(it)
    }
  }

  override fun showLoading() {
    stubView.showLoading()
  }

  override fun showError(message : String) {
    showErrorSnack(this, message)
  }

  override fun showContent() {
    stubView.showContent()
  }

  private fun toggleEditText(text : EditText, pToShow : Boolean) {
    when (pToShow) {
      true -> {
        KeyboardUtils.showKeyboard(text)
        // Moves the cursor after the current text, or to position 0 when the text is null.
        text.setSelection(text.text?.length ?: 0)
      }
      false -> {
        text.clearFocus()
        KeyboardUtils.hideKeyboard(this)
      }
    }
  }

  override fun toggleKeyboard(pToShow : Boolean) {
    toggleEditText(validate_code_input, pToShow)
  }

  override fun showValidateAttemptsExceeded() {
    validate_code_input.clear()
    // Turning off touch focus stops the user from refocusing the field after the attempts run out;
    // the stub then covers the content.
    validate_code_input.isFocusableInTouchMode = false
    toggleKeyboard(false)
    stubView.showStub()
  }

  override fun switchToCardLinkDescriptionScreen() {
    val linkCardSecurityFragment = LinkCardSecurityDialogFragment.newInstance()
    linkCardSecurityFragment.show(supportFragmentManager, "LinkCardSecurityDialogFragment")
  }
}
