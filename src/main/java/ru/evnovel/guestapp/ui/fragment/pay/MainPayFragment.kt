/*
 * Pay tab that hosts two child fragments, a PayRpkFragment and an InputTalvoVioFragment, and
 * serves as their LoadingErrorView. The child code input is its parent's child, so it forwards
 * errors here through parentFragment. These errors appear as a snackbar on the host activity, and
 * the keyboard is hidden. In this code the tab presenter is used only for analytics, when the view
 * is created and each time the tab is shown again.
 */
package ru.evnovel.guestapp.ui.fragment.pay

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.talvovio.TalvoVioTabPresenter
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.evnovel.ui.fragment.BaseMvpFragment
import app.error.ErrorDialog
import ui.loading.LoadingErrorView
import pay.fragment.PayRpkFragment
import ru.platius.mobile.R
import ru.evnovel.guestapp.ui.view.SnackBar
import app.rx2.KeyboardUtils
import app.rx2.requireHostActivity
import app.rx2.showInfoSnack2

class MainPayFragment : BaseMvpFragment(), LoadingErrorView {

    companion object {
        fun newInstance(): MainPayFragment {
            return MainPayFragment()
        }
    }

    /**
     * Assigned by the MainPayFragment presenter binder before onViewCreated uses it.
     */
    internal lateinit var presenter: TalvoVioTabPresenter

    private var snack: SnackBar? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_pay_x, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.trackProfileOpen()
        with(childFragmentManager) {
            // After re-creation the child fragment manager restores the children by itself.
            // Replacing them again would swap the restored children for fresh ones.
            if (savedInstanceState == null) {
                beginTransaction()
                        .replace(R.id.pay_rpk_fragment, PayRpkFragment.newInstance(), "RpkPayFragment")
                        .commit()
                // The code input gets the tag InputTalvoVioFragment.TAG so it can be found
                // again, and its screen type marks it as opened from the cheque code tab.
                beginTransaction()
                        .replace(R.id.pay_cheque_code_fragment,
                                InputTalvoVioFragment.newInstance(Events.TalvoVioScreenType.TalvoVioTab),
                                InputTalvoVioFragment.TAG)
                        .commit()
            }
        }

    }

    /**
     * The tab open is tracked only when the tab becomes visible. The snackbar is dismissed in both
     * directions.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            presenter.trackTabOpen()
        }
        snack?.dismiss()
    }

    /**
     * Shown in the child fragment manager, so the dialog belongs to this tab.
     */
    fun showErrorDialog(message: String) {
        val title = getString(R.string.error_title)
        val confirmText = getString(R.string.error_ok)
        ErrorDialog.newInstance(title, message, confirmText)
                .show(childFragmentManager, "ShowErrorWithRetryDialog")
    }

    override fun showError(message: String) {
        showInfoSnack2(requireHostActivity(), message)
        KeyboardUtils.hideKeyboard(requireHostActivity())
    }

    /**
     * The callback runs from the snackbar action. InputTalvoVioFragment passes a lambda that
     * repeats its failed lookup.
     */
    override fun showErrorWithRetry(message: String, callback: () -> Unit) {
        KeyboardUtils.hideKeyboard(requireHostActivity())
        showInfoSnack2(requireHostActivity(), message) { callback() }
    }

    /**
     * The child input shows its own progress and does not forward loading here, so there is
     * nothing to show.
     */
    override fun showLoading() {

    }

    override fun hideLoading() {
    }

    /**
     * Called when the child input gains focus again after an error with retry.
     */
    override fun dismissError() {
        snack?.dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
