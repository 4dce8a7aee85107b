/*
 * Runs the code entry step for linking a card and hands every user action to
 * ValidateCodePresenter, which drives the screen back through the ValidateCodeView callbacks. The
 * launch parameters come from createIntent's extra, are read lazily on first use and go both to
 * the presenter and to the choice of which hint to show. The entered code reaches validateCode in
 * two ways: the input field's own listener, or the check button sending the field's current text.
 * The screen ends only through the three close methods, each setting its own result code before
 * finishing, because the back button is swallowed.
 */
package com.redmadrobot.evnovel.ui.activity.check

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.checkout2.ValidateCodeParams
import com.redmadrobot.evnovel.ui.activity.BaseActivity
import com.redmadrobot.plazius.ui.view.check.ChequeEditText
import app.rx2.KeyboardUtils
import app.rx2.setVisibleIf
import app.rx2.setVisibleOrInvisible
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import ru.evnovel.guestapp.ui.view.StateViewGroup
import ru.platius.mobile.R
import app.galnerix.ValidateCodePresenter
import app.orderpayment.view.ValidateCodeView

class ValidateCodeActivity : BaseActivity(), ValidateCodeView {

    companion object {
        private const val KEY_PARAMS = "ValidateCodeActivity.params"

        fun createIntent(context: Context, params: ValidateCodeParams): Intent {
            return Intent(context, ValidateCodeActivity::class.java).apply {
                putExtra(KEY_PARAMS, params)
            }
        }
    }

    @InjectPresenter
    internal lateinit var presenter: ValidateCodePresenter

    /**
     * Read on first use, so the Activity must be started with createIntent's extra, or the !! or
     * the cast throws.
     */
    private val params: ValidateCodeParams by lazy {
        intent.extras!!.get(KEY_PARAMS) as ValidateCodeParams
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_validate_code_from_check)
        initViews()
    }

    @ProvidePresenter
    fun providePresenter() = ValidateCodePresenter(
        params = params
    )

    private fun initViews() {
        findViewById<Button>(R.id.sendCodeButton).setOnClickListener(::onSendCodeClick)
        findViewById<TextView>(R.id.resendCodeButton).setOnClickListener(::onResendClick)
        findViewById<Button>(R.id.checkCodeButton).setOnClickListener(::onCheckClick)
        findViewById<Button>(R.id.skipCodeButton).setOnClickListener(::onSkipClick)

        // Shows either the link-card benefits block or the plain input hint, never both, depending
        // on showLinkCardHint.
        if (!params.showLinkCardHint) {
            findViewById<ConstraintLayout>(R.id.link_card_benefits_new_container).setVisibleIf(false)
            findViewById<TextView>(R.id.validate_code_input_hint).setVisibleOrInvisible(true)
        } else {
            findViewById<ConstraintLayout>(R.id.link_card_benefits_new_container).setVisibleIf(true)
            findViewById<TextView>(R.id.validate_code_input_hint).setVisibleOrInvisible(false)
        }
        // The field is cleared on every initViews call, so a recreated Activity starts with empty
        // input.
        findViewById<ChequeEditText>(R.id.validate_code_input).apply {
            clear()
            // Fires from the field itself, so a code can be validated without pressing the check
            // button.
            onInputCodeListener = { code ->
                presenter.validateCode(code)
            }
        }
    }

    private fun onSendCodeClick(view: View) {
        presenter.linkCard()
    }

    private fun onResendClick(view: View) {
        presenter.showCardLinkDescription()
    }

    private fun onCheckClick(view: View) {
        presenter.validateCode(findViewById<ChequeEditText>(R.id.validate_code_input).text.toString())
    }

    private fun onSkipClick(view: View) {
        presenter.skipLinkingCard()
    }

    /**
     * Back is swallowed, so leaving depends on the presenter calling one of the close methods,
     * which all call finish.
     */
    override fun onBackPressed() {
        // do nothing
    }

    override fun showLoading() {
        findViewById<StateViewGroup>(R.id.ordersStateView).showLoading()
    }

    override fun showContent() {
        findViewById<StateViewGroup>(R.id.ordersStateView).showContent()
    }

    override fun showError(message: String) {
        showErrorInternal(message, R.id.validate_code_container, R.color.black)
    }

    override fun close() {
        // do nothing
    }

    /**
     * Each exit path sets a different result code so the launching screen can tell the outcomes
     * apart.
     */
    override fun closeWithSkipGalneRix() {
        setResult(1051)
        finish()
    }

    override fun toggleKeyboard(visible: Boolean) {
        findViewById<ChequeEditText>(R.id.validate_code_input).toggleEditText(visible)
    }

    /**
     * Locks the input after too many attempts: clears it, stops it taking focus on touch, hides
     * the keyboard and swaps the state view to its stub.
     */
    override fun showValidateAttemptsExceeded() {
        findViewById<ChequeEditText>(R.id.validate_code_input).run {
            clear()
            isFocusableInTouchMode = false
            toggleKeyboard(false)
        }
        findViewById<StateViewGroup>(R.id.ordersStateView).showStub()
    }

    override fun closeWithoutBonuses() {
        setResult(1052)
        finish()
    }

    override fun closeWithLinkCardResult() {
        setResult(1050)
        finish()
    }

    /**
     * On show, the cursor moves to the end of the text, or to 0 when the text is null.
     */
    private fun EditText.toggleEditText(visible: Boolean) {
        when {
            visible -> {
                KeyboardUtils.showKeyboard(this)
                setSelection(text?.length ?: 0)
            }
            visible.not() -> {
                // Focus is cleared before hiding so the field does not keep the caret after the
                // keyboard goes away.
                clearFocus()
                KeyboardUtils.hideKeyboard(this@ValidateCodeActivity)
            }
        }
    }

    override fun switchToCardLinkDescriptionScreen() {
        startActivity(Intent(this, LinkCardSecurityHintActivity::class.java))
    }
}
