/*
 * Takes a cheque code from the user and has the presenter look up the matching order, then carries
 * out the presenter's CheckoutView calls. Each code entered goes to getOrderByTalvoVio through the
 * input's listener. The presenter then drives the loading state, errors or navigation. Errors and
 * retries are not shown here; they are forwarded to whichever of the host activity, target
 * fragment or parent fragment implements LoadingErrorView, such as the parent MainPayFragment.
 * Moving on to the check or split-order screen clears the input, starts the next activity and
 * finishes the host activity.
 */
package ru.evnovel.guestapp.ui.fragment.pay

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import checkin5.TalvoVioParams
import app.talvovio.InputTalvoVioPresenter
import app.ui.checkout.CheckoutView
import app.checkout2.CheckParams
import com.google.android.material.snackbar.Snackbar
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.evnovel.ui.activity.check.CheckActivity
import com.redmadrobot.plazius.ui.activity.split_order.SplitOrderActivity
import com.redmadrobot.evnovel.ui.fragment.BaseMvpFragment
import app.error.ErrorDialog
import kotlinx.android.synthetic.main.fragment_input_cheque_code.fragment_input_cheque_code_edit_text
import kotlinx.android.synthetic.main.fragment_input_cheque_code.input_payment_progress
import ui.loading.LoadingErrorView
import ru.platius.mobile.R
import ru.evnovel.guestapp.presentation.Router
import app.order.params.SplitOrderParams
import app.tabs.BottomTab
import app.rx2.KeyboardUtils
import app.rx2.requireHostActivity
import app.rx2.requireHostContext
import app.rx2.setVisibleIf
import app.rx2.showInfoSnack2

class InputTalvoVioFragment : BaseMvpFragment(),
        CheckoutView,
        ErrorDialog.OnErrorAcceptListener {

    companion object {

        private const val KEY_SCREEN = "InputTalvoVioFragment.screen"

        /**
         * The screen type is kept in the fragment arguments, so it survives re-creation and
         * providePresenter can read it back.
         */
        fun newInstance(screen : Events.TalvoVioScreenType): InputTalvoVioFragment {
            val fragment = InputTalvoVioFragment()
            val args = Bundle()
            args.putSerializable(KEY_SCREEN, screen)
            fragment.arguments = args
            return fragment
        }

        /**
         * MainPayFragment adds this fragment under this tag.
         */
        const val TAG : String = "InputTalvoVioFragment"
    }

    /**
     * The presenter binder assigns this before onViewCreated reads it.
     */
    internal lateinit var presenter : InputTalvoVioPresenter

    /**
     * Called by the presenter binder. If the fragment was built without newInstance, arguments are
     * missing and casting null to the non-null type throws.
     */
    fun providePresenter() : InputTalvoVioPresenter {
        val screen = arguments?.getSerializable(KEY_SCREEN) as Events.TalvoVioScreenType
        return InputTalvoVioPresenter(screen)
    }

    private var snack: Snackbar? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_input_cheque_code, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.trackOpen()
        initViews()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Any snackbar is dismissed when the fragment is hidden and also when it is shown.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        snack?.dismiss()
    }

    private fun initViews() {
        // Every code the input reports starts a new order lookup.
        fragment_input_cheque_code_edit_text.onInputCodeListener = { presenter.getOrderByTalvoVio(it) }
    }

    /**
     * A true value focuses the input, shows the keyboard and puts the cursor at the end, so for
     * the text "1234" the selection is 4, and for null text it is 0. A false value drops focus and
     * hides the keyboard.
     */
    private fun toggleEditText(text: EditText, value: Boolean) {
        if (value) {
            text.isFocusableInTouchMode = true
            KeyboardUtils.showKeyboard(text)
            text.setSelection(text.text?.length ?: 0)
        } else if (!value) {
            text.clearFocus()
            KeyboardUtils.hideKeyboard(requireHostActivity())
        }
    }

    /**
     * The keyboard is hidden while the lookup runs.
     */
    override fun showLoading() {
        input_payment_progress.setVisibleIf(true)
        val text = fragment_input_cheque_code_edit_text as EditText
        toggleEditText(text, false)
    }

    override fun hideLoading() {
        input_payment_progress.setVisibleIf(false)
    }

    override fun showErrorDialog(message: String) {
        showInfoSnack2(requireHostActivity(), message)
    }

    /**
     * The input is put into its error state. If more than one holder implements LoadingErrorView,
     * each of them shows the message.
     */
    override fun showError(message: String) {
        fragment_input_cheque_code_edit_text.toggleErrorState(true)
        listOfNotNull(activity, targetFragment, parentFragment).forEach {
            if (it is LoadingErrorView) {
                it.showError(message)
            }
        }
    }

    override fun showErrorWithRetry(message: String, params: TalvoVioParams) {
        // Errors are forwarded to whichever of the activity, target fragment or parent fragment
        // implements LoadingErrorView; none of them showing it means the message is not
        // displayed.
        listOfNotNull(activity, targetFragment, parentFragment).forEach {
            if (it is LoadingErrorView) {
                // Clearing focus here means a later tap on the input gains focus again and fires
                // the listener below.
                fragment_input_cheque_code_edit_text.clearFocus()
                // Retry runs the same lookup again with the params that failed.
                it.showErrorWithRetry(message) { presenter.loadFromParams(params) }
            }
        }
        // This replaces any earlier focus listener and stays in place after the error is
        // dismissed, so every later focus gain asks each LoadingErrorView holder to dismiss its
        // error.
        fragment_input_cheque_code_edit_text.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                listOfNotNull(activity,
                    targetFragment,
                    parentFragment).forEach { if (it is LoadingErrorView) {
                    it.dismissError()
                } }
            }
        }
    }

    /**
     * The input is cleared before leaving, and finishing the host activity keeps Back from
     * returning to this screen.
     */
    override fun switchToCheckScreen(checkParams: CheckParams) {
        fragment_input_cheque_code_edit_text.clear()
        startActivity(CheckActivity.newIntent(requireHostActivity(), checkParams))
        requireHostActivity().finish()
    }

    override fun switchToSplitOrderScreen(params: SplitOrderParams) {
        fragment_input_cheque_code_edit_text.clear()
        startActivity(SplitOrderActivity.createIntent(requireHostContext(), params))
        requireHostActivity().finish()
    }

    /**
     * Returns to the main screen on the places tab with a clear-top intent, then finishes the host
     * activity.
     */
    override fun close() {
        startActivity(Router.getMainScreenClearTopIntent(requireHostContext(), BottomTab.PLACES))
        requireHostActivity().finish()
    }

    /**
     * Accepting the error dialog closes the screen through the presenter.
     */
    override fun onErrorClick() {
        presenter.close()
    }
}
