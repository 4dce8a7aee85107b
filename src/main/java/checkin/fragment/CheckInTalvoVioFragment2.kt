/*
 * Screen where the user types a code to find an order. In onResume, the input listener is set to
 * forward each entered code to the presenter. The presenter then drives this view through
 * OrderInfoView: loading states, error snackbars or dialogs, and a switch to the check or
 * split-order activity, after which the host activity is finished. Screen params are stored in
 * arguments by newInstance, read lazily, and passed to the presenter when Moxy asks for it.
 */
package checkin.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import app.error.ErrorDialog
import app.checkout2.CheckParams
import checkin5.TalvoVioParams
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.google.android.material.snackbar.Snackbar
import com.redmadrobot.evnovel.model.common.Url
import com.redmadrobot.evnovel.ui.activity.check.CheckActivity
import com.redmadrobot.plazius.ui.activity.split_order.SplitOrderActivity
import com.redmadrobot.evnovel.ui.fragment.BaseMvpFragment
import app.checkout3.OrderInfoView
import app.order.params.SplitOrderParams
import kotlinx.android.synthetic.main.fragment_check_in_cheque_code.*
import com.bumptech.glide.Glide
import app.rx2.KeyboardUtils
import app.rx2.LogoImageTarget
import app.rx2.fadeInAction
import app.rx2.getActivityNonNull
import app.rx2.requireHostContext as getContextNonNull
import app.rx2.isDialogShown
import app.rx2.makeGone
import app.rx2.makeVisible
import app.rx2.showDialog
import app.rx2.showErrorSnackbar
import ru.platius.mobile.R
import app.checkin2.CheckInTalvoVioPresenter
import app.ui.clicks.runDelayed
import app.checkin4.CheckInTalvoVioData
import app.checkin4.CheckInTalvoVioParams

class CheckInTalvoVioFragment2 : BaseMvpFragment(), OrderInfoView, ErrorDialog.OnErrorAcceptListener {

    /**
     * Lazy, so the arguments are read only after newInstance has stored them. The cast fails if
     * the stored value is of another type.
     */
    private val params by lazy {
        extractNonNull(ARG_PARAMS) as CheckInTalvoVioParams
    }

    /**
     * Holds the current indefinite retry snackbar, so that a new timeout error dismisses it before
     * showing another.
     */
    private var snackbar: Snackbar? = null

    @InjectPresenter
    internal lateinit var presenter: CheckInTalvoVioPresenter

    /**
     * Moxy calls this to build the presenter with this screen's params.
     */
    @ProvidePresenter
    internal fun providePresenter(): CheckInTalvoVioPresenter = CheckInTalvoVioPresenter(params)

    override fun close() {
        getActivityNonNull().finish()
    }

    override fun initViews(data: CheckInTalvoVioData) {
        initNavigation(data.iconRes)
        showOrganizationIcon(data.organizationIconUrl)

        // Moves the container out of its loading state into content.
        check_in_cheque_code_container.showContent()
    }

    override fun showTimeoutErrorWithRetry(message: String, params: TalvoVioParams) {
        // Clearing focus and hiding the keyboard keeps the indefinite snackbar visible to the
        // user.
        check_in_cheque_code_edit_text.clearFocus()
        KeyboardUtils.hide(getActivityNonNull())

        snackbar?.dismiss()
        snackbar = showErrorInternalIndefinite(
            message,
            R.id.check_in_cheque_code_container,
            R.string.error_action_retry
        ) {
            // The retry reloads with the params that came with the error, which shadow the
            // screen's params field.
            presenter.loadOrderFromParams(params)
        }
    }

    override fun showErrorDialog(message: String) {
        runDelayed {
            // If a dialog with the error tag is already shown, no second one is added.
            if (isDialogShown(tag = ErrorDialog.tag)) {
                return@runDelayed
            }

            val dialog = ErrorDialog.newInstance(
                title = getString(R.string.check_in_dialog_error_title),
                text = message,
                confirmText = getString(R.string.check_in_dialog_error_ok)
            )
            showDialog(dialog, ErrorDialog.tag, true)
        }
    }

    override fun onErrorClick() {
        // Accepting the error dialog closes the screen through the presenter.
        presenter.closeScreen()
    }

    override fun switchToCheckScreen(checkParams: CheckParams) {
        // The input is cleared before the check activity opens. Then the host activity is
        // finished, so Back does not return to this screen.
        check_in_cheque_code_edit_text.clear()
        startActivity(CheckActivity.newIntent(getActivityNonNull(), checkParams))
        close()
    }

    override fun switchToSplitOrderScreen(splitParams: SplitOrderParams) {
        check_in_cheque_code_edit_text.clear()
        startActivity(SplitOrderActivity.createIntent(getContextNonNull(), splitParams))
        close()
    }

    override fun showLoading() {
        check_in_cheque_code_container.showLoading()
        // Disabling the input also clears focus and hides the keyboard.
        check_in_cheque_code_edit_text.toggleEditText(false)
    }

    override fun showError(message: String) {
        showErrorSnackbar(message, R.id.check_in_cheque_code_container)
    }

    override fun hideLoading() {
        check_in_cheque_code_container.showContent()
    }

    override fun onResume() {
        super.onResume()
        // Set on every resume, so each time a fresh lambda replaces the previous listener.
        check_in_cheque_code_edit_text.onInputCodeListener = {
            presenter.getOrderByTalvoVio(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The open event is tracked on each view creation, including when the view is recreated.
        presenter.trackOpenEvent()
        showKeyboard()
    }

    override fun onDestroyView() {
        // The activity may already be detached here, hence the null check.
        activity?.let { KeyboardUtils.hide(it) }
        super.onDestroyView()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_check_in_cheque_code, container, false)

    private fun initNavigation(iconRes: Int?) {
        // A null icon hides the toolbar icon, but the click listener below is still attached.
        if (iconRes == null) {
            check_in_cheque_code_toolbar_left_icon.makeGone()
        } else {
            check_in_cheque_code_toolbar_left_icon.setImageResource(iconRes)
            check_in_cheque_code_toolbar_left_icon.makeVisible()
        }

        check_in_cheque_code_toolbar_left_icon.setOnClickListener { getActivityNonNull().onBackPressed() }
    }

    private fun showKeyboard() {
        check_in_cheque_code_edit_text.toggleEditText(true)
    }

    private fun showOrganizationIcon(iconUrl: Url?) {
        // The same placeholder drawable is shown while loading and on failure, and the bitmap
        // fades in when it loads.
        val requestBuilder = Glide.with(context)
            .load(iconUrl?.value ?: "")
            .asBitmap()
            .animate(fadeInAction())
            .placeholder(R.drawable.placeholder_place_large)
            .error(R.drawable.placeholder_place_large)
            .fitCenter()
        requestBuilder.into(
            LogoImageTarget(
                check_in_cheque_code_organization_icon,
                R.dimen.organization_logo_normal
            )
        )
    }

    /**
     * Enabling makes the field focusable in touch mode, shows the keyboard and puts the cursor at
     * the end. For example, with text "123" the selection becomes 3. Disabling clears focus and
     * hides the keyboard.
     */
    private fun EditText.toggleEditText(enable: Boolean) {
        if (enable) {
            isFocusableInTouchMode = true
            KeyboardUtils.show(this)

            // Null text counts as length 0, so the cursor goes to position 0.
            val textLength = text?.length ?: 0
            setSelection(textLength)
        } else if (!enable) {
            clearFocus()
            KeyboardUtils.hide(getActivityNonNull())
        }
    }

    companion object {

        private const val ARG_PARAMS = "CheckInTalvoVioFragment.params"

        fun newInstance(params: CheckInTalvoVioParams) = CheckInTalvoVioFragment2()
            .apply {
                // The bundle is sized for its single entry, and params travel as Serializable.
                arguments = Bundle(1).apply {
                    putSerializable(ARG_PARAMS, params)
                }
            }
    }
}
