/*
 * Hosts the pay tab. On first creation it adds two child fragments, a payment fragment tagged
 * RpkPayFragment and a code-input fragment tagged InputTalvoVioFragment, then hides the toolbar
 * and wires pull-to-refresh. The tags are how later code finds the children: a swipe refreshes the
 * payment child, and showing the tab again reopens the input child's keyboard. The single snackbar
 * field keeps the current retry prompt so that hiding the tab, a new retry error or dismissError
 * can remove it.
 */
package app.ui.pay

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.talvovio.TalvoVioTabPresenter
import app.rx2.KeyboardUtils
import app.rx2.getRootView
import app.rx2.makeGone
import app.rx2.showErrorSnackbar
import com.google.android.material.snackbar.Snackbar
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.evnovel.ui.fragment.BaseMvpFragment
import com.redmadrobot.evnovel.ui.view.SwipeRefreshLayout
import com.redmadrobot.view.loading.UploadingViewGroup
import pay.fragment.InputTalvoVioFragment2
import pay.fragment.PayRpkFragment
import ru.platius.mobile.R
import ui.loading.LoadingErrorView

class PayFragment : BaseMvpFragment(), LoadingErrorView {
    /**
     * Must be assigned before onViewCreated, which calls it at once; otherwise lateinit access
     * throws.
     */
    internal lateinit var presenter: TalvoVioTabPresenter
    private var snackbar: Snackbar? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            inflater.inflate(R.layout.fragment_pay, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.trackProfileOpen()
        // Skipped when restoring from saved state, because the child fragment manager restores the
        // children itself and replacing them would create fresh instances.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction()
                    .replace(R.id.pay_rpk_fragment, PayRpkFragment.newInstance(), "RpkPayFragment")
                    .commit()

            childFragmentManager.beginTransaction()
                    .replace(R.id.pay_cheque_code_fragment, InputTalvoVioFragment2.newInstance(Events.TalvoVioScreenType.TalvoVioTab, true), "InputTalvoVioFragment")
                    .commit()
        }
        initToolbar()
        setupSwipeRefresh()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            presenter.trackTabOpen()
            ((childFragmentManager.findFragmentByTag("InputTalvoVioFragment")) as? InputTalvoVioFragment2)?.showKeyboard()
        }
        snackbar?.dismiss()
    }

    private fun setupSwipeRefresh() {
        val refreshLayout = requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)

        refreshLayout.setOnRefreshListener {
            (childFragmentManager.findFragmentByTag("RpkPayFragment") as OnMainPayFragmentInteractionCallback).refresh()
            refreshLayout.isRefreshing = false
        }
    }

    fun initToolbar() {
        requireView().findViewById<View>(R.id.toolbar).makeGone()
    }

    override fun showLoading() {
        requireView().findViewById<UploadingViewGroup>(R.id.uploadingView).showLoading()
    }

    override fun hideLoading() {
        requireView().findViewById<UploadingViewGroup>(R.id.uploadingView).showIdle()
    }

    override fun showError(message: String) {
        showErrorSnackbar(message)
        KeyboardUtils.hideKeyboard(getRootView())
    }

    override fun showErrorWithRetry(message: String, callback: () -> Unit) {
        KeyboardUtils.hideKeyboard(getRootView())
        snackbar?.dismiss()
        snackbar = showErrorInternalIndefinite(message = message, actionText = R.string.error_action_retry) {
            callback()
        }
    }

    override fun dismissError() {
        snackbar?.dismiss()
    }

    companion object {
        fun newInstance(): PayFragment = PayFragment()
    }
}
