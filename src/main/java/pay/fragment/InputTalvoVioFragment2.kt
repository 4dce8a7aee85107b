/*
 * Lets the user type a code and shows what comes back for it, acting as the view that the
 * presenter drives. Each code the user enters goes to the presenter's getOrderByTalvoVio. The
 * presenter then calls back into this fragment to show loading, errors, retries or a move to the
 * check or split order screen. Loading and error calls are passed to every object that targets
 * returns for LoadingErrorView and for MarketingView. The entered code is cleared whenever the
 * fragment moves to another screen. It is also cleared after the check screen returns success, at
 * once or on the next resume through clearOnResume.
 */
package pay.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import app.checkout2.CheckParams
import checkin5.TalvoVioParams
import com.google.android.material.snackbar.Snackbar
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.evnovel.ui.activity.check.CheckActivity
import com.redmadrobot.plazius.ui.activity.split_order.SplitOrderActivity
import com.redmadrobot.evnovel.ui.fragment.BaseMvpFragment
import app.error.ErrorDialog
import kotlinx.android.synthetic.main.fragment_pay_input_cheque_code_layout.*
import ui.loading.LoadingErrorView
import app.marketing3.MarketingView
import app.talvovio.InputTalvoVioPresenter
import ru.platius.mobile.R
import ru.evnovel.guestapp.presentation.Router
import app.order.params.SplitOrderParams
import app.tabs.BottomTab
import app.ui.clicks.runDelayed
import app.rx2.KeyboardUtils
import app.rx2.isDialogShown
import app.rx2.requireHostActivity as requireActivityCompat
import app.rx2.requireHostContext as requireContextCompat
import app.rx2.showDialog
import utils.targets
import app.ui.checkout.CheckoutView

class InputTalvoVioFragment2 : BaseMvpFragment(), CheckoutView, ErrorDialog.OnErrorAcceptListener {

    private var snackbar: Snackbar? = null

    /**
     * Set only when a successful check-screen result arrives while the fragment is not resumed or
     * its edit text is null; onResume clears the field once and resets this flag.
     */
    private var clearOnResume = false

    companion object {
        private const val KEY_SCREEN_TYPE = "InputTalvoVioFragment.screen"
        private const val KEY_SHOW_KEYBOARD = "InputTalvoVioFragment.show_keyboard_automatically"

        /**
         * Both options go into arguments: providePresenter reads the screen type, and
         * onViewCreated reads the keyboard flag, which defaults to false.
         */
        fun newInstance(screen: Events.TalvoVioScreenType, showKeyboardAutomatically: Boolean = false): InputTalvoVioFragment2 {
            return InputTalvoVioFragment2().apply {
                arguments = Bundle().apply {
                    putBoolean(KEY_SHOW_KEYBOARD, showKeyboardAutomatically)
                    putSerializable(KEY_SCREEN_TYPE, screen)
                }
            }
        }
    }

    /**
     * The cast to TalvoVioScreenType throws if the arguments lack KEY_SCREEN_TYPE, which happens
     * when the fragment is created without newInstance.
     */
    fun providePresenter() = InputTalvoVioPresenter(arguments?.getSerializable(KEY_SCREEN_TYPE) as Events.TalvoVioScreenType)

    /**
     * The code listener, the retry callbacks and the error dialog all call into this presenter, so
     * it must be assigned before onResume runs.
     */
    internal lateinit var presenter: InputTalvoVioPresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_pay_input_cheque_code_layout, container, false)
    }

    override fun onErrorClick() {
        // Accepting the error dialog hands control to the presenter rather than closing the screen
        // directly.
        presenter.close()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        snackbar?.dismiss()
    }

    override fun onResume() {
        super.onResume()

        if (clearOnResume) {
            clearOnResume = false
            fragment_input_cheque_code_edit_text.clear()
        }

        // The listener is installed again on every resume, after any pending clear, so the clear
        // never goes through it.
        fragment_input_cheque_code_edit_text.onInputCodeListener = { code ->
            presenter.let {
                it.getOrderByTalvoVio(code)
            }
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments give null, which is not true, so the keyboard stays hidden by default.
        if (arguments?.getBoolean(KEY_SHOW_KEYBOARD) == true) {
            showKeyboard()
        }
    }

    override fun showLoading() {
        targets<LoadingErrorView>().forEach {
            it.showLoading()
        }

        targets<MarketingView>().forEach {
            it.showLoading()
        }

        // Loading also drops focus and hides the keyboard; hideLoading does not bring them back.
        toggleEditText(fragment_input_cheque_code_edit_text, false)
    }

    override fun hideLoading() {
        targets<LoadingErrorView>().forEach {
            it.hideLoading()
        }

        targets<MarketingView>().forEach {
            it.hideLoading()
        }
    }

    override fun close() {
        // Opens the main screen on the PLACES tab with a clear-top intent, then finishes the host
        // activity.
        startActivity(Router.getMainScreenClearTopIntent(requireContextCompat(), BottomTab.PLACES))
        requireActivityCompat().finish()
    }

    override fun showErrorDialog(message: String) {
        // The dialog is built later through runDelayed, and the tag check means a second error is
        // dropped while an error dialog is already shown.
        runDelayed {
            if (isDialogShown(tag = ErrorDialog.tag)) return@runDelayed

            val errorDialog = ErrorDialog.newInstance(
                    getString(R.string.error_title),
                    message,
                    getString(R.string.error_ok)
            )
            showDialog(errorDialog, ErrorDialog.tag)
        }
    }

    override fun showError(message: String) {
        targets<LoadingErrorView>().forEach {
            it.showError(message)
        }

        targets<MarketingView>().forEach {
            it.showError(message)
        }
    }

    override fun showErrorWithRetry(message: String, params: TalvoVioParams) {
        targets<LoadingErrorView>().forEach {
            fragment_input_cheque_code_edit_text.clearFocus()
            // The retry action reloads with the same params that failed.
            it.showErrorWithRetry(message) { presenter.loadFromParams(params) }
        }

        targets<MarketingView>().forEach {
            fragment_input_cheque_code_edit_text.clearFocus()
            it.showErrorWithRetry(message) { presenter.loadFromParams(params) }
        }

        // Replaces any earlier focus listener, so that tapping into the field later hides the
        // shown errors.
        fragment_input_cheque_code_edit_text.setOnFocusChangeListener { _, hasFocus -> dismissErrorsOnFocus(hasFocus) }
    }

    override fun switchToCheckScreen(checkParams: CheckParams) {
        fragment_input_cheque_code_edit_text.clear()
        // The field is cleared before leaving; request code 13 is the one onActivityResult checks.
        startActivityForResult(CheckActivity.newIntent(requireActivityCompat(), checkParams), 13)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // After a successful return from the check screen the entered code is cleared, now or on the next resume
        if (requestCode == 13 && resultCode == Activity.RESULT_OK) {
            // The synthetic view reference is null once the view is destroyed, so both checks
            // guard the direct clear.
            if (isResumed && fragment_input_cheque_code_edit_text != null) {
                fragment_input_cheque_code_edit_text.clear()
            } else {
                clearOnResume = true
            }
        }
    }

    override fun switchToSplitOrderScreen(params: SplitOrderParams) {
        fragment_input_cheque_code_edit_text.clear()
        startActivity(SplitOrderActivity.createIntent(requireContextCompat(), params))
    }

    fun showKeyboard() {
        toggleEditText(fragment_input_cheque_code_edit_text, true)
    }

    /**
     * true makes the field focusable in touch mode, shows the keyboard and moves the caret to the
     * end of the text (0 for null text); false drops focus and hides the keyboard for the host
     * activity.
     */
    private fun toggleEditText(text: EditText, flag: Boolean) {

        if (flag) {
            text.apply {
                isFocusableInTouchMode = true
                KeyboardUtils.showKeyboard(text)
                val end = text.text?.length ?: 0
                text.setSelection(end)
            }
        } else if (!flag) {
            text.clearFocus()
            KeyboardUtils.hideKeyboard(requireActivityCompat())
        }
    }

    private fun dismissErrorsOnFocus(hasFocus: Boolean) {
        // Errors are dismissed only when focus is gained, not when it is lost.
        if (hasFocus) {

            targets<LoadingErrorView>().forEach {
                it.dismissError()
            }

            targets<MarketingView>().forEach {
                it.dismissError()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
