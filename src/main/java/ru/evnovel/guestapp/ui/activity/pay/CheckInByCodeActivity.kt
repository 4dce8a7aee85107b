/*
 * Bottom-sheet screen that hosts two fragments, one for payment and one for entering a code. It
 * acts as a LoadingErrorView: errors appear as snackbars with the keyboard hidden, and the loading
 * callbacks do nothing. The presenter is used here only for analytics, once when the views are set
 * up and once when the sheet is closed by collapsing.
 */
package ru.evnovel.guestapp.ui.activity.pay

import android.content.Context
import android.content.Intent
import android.view.View
import app.talvovio.TalvoVioTabPresenter
import com.redmadrobot.evnovel.model.analytics.Events
import app.error.ErrorDialog
import ui.loading.LoadingErrorView
import ru.platius.mobile.R
import ru.evnovel.guestapp.ui.activity.BottomSheetActivity
import ru.evnovel.guestapp.ui.fragment.pay.InputTalvoVioFragment
import pay.fragment.PayRpkFragment
import ru.evnovel.guestapp.ui.view.SnackBar
import app.rx2.KeyboardUtils
import app.rx2.showErrorSnackbar

class CheckInByCodeActivity : BottomSheetActivity(), LoadingErrorView {

    companion object {

        fun newIntent(context: Context): Intent {
            return Intent(context, CheckInByCodeActivity::class.java)
        }

    }

    internal lateinit var presenter: TalvoVioTabPresenter

    private var snack: SnackBar? = null

    override val contentViewId: Int?
        get() = R.layout.activity_pay_x

    override fun initViews(view: View) {
        // Runs each time the views are set up, so every opening of the sheet is tracked.
        presenter.trackProfileOpen()

        // With skipCollapsed the sheet goes straight from expanded to hidden instead of stopping
        // in a collapsed state.
        behavior.skipCollapsed = true

        // replace rather than add, so running initViews again swaps the fragment in each container
        // instead of stacking copies.
        supportFragmentManager
                .beginTransaction()
                .replace(R.id.pay_rpk_fragment, PayRpkFragment.newInstance(), "RpkPayFragment")
                .commit()

        supportFragmentManager
                .beginTransaction()
                .replace(R.id.pay_cheque_code_fragment, InputTalvoVioFragment.newInstance(Events.TalvoVioScreenType.ProfileScreen), "InputTalvoVioFragment")
                .commit()
    }

    override fun showError(message: String) {
        showErrorSnackbar(this, message)
        KeyboardUtils.hideKeyboard(this)
    }

    fun showErrorDialog(message: String) {
        val dialog = ErrorDialog.newInstance(
                getString(R.string.error_title),
                message,
                getString(R.string.error_ok))
        dialog.show(supportFragmentManager, "ShowErrorWithRetryDialog")
    }

    /**
     * The snackbar's action runs the given callback, so the retry happens only if the user taps
     * it.
     */
    override fun showErrorWithRetry(message: String, callback: () -> Unit) {
        KeyboardUtils.hideKeyboard(this)
        showErrorSnackbar(this, message) { callback.invoke() }
    }

    override fun dismissError() {
        snack?.dismiss()
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    /**
     * Collapsing the sheet to close it is tracked as a cashier close click.
     */
    override fun onScreenClosingByCollapse() {
        presenter.trackCashierCloseClick()
    }

}
