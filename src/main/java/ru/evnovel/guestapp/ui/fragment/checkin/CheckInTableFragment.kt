/*
 * Shows a check-in screen where the guest types a table number, and forwards user actions to
 * CheckInTablePresenter. newInstance stores CheckInParams in the fragment arguments, and the
 * presenter is built from those params. In onViewCreated, RxBinding streams tie the text field to
 * the submit button's enabled state and pass throttled clicks to the presenter. The presenter
 * calls back through CheckInTableView: initViews sets the logo and which alternative check-in
 * buttons are visible, the two show...CheckInScreen methods pass organization info to whichever
 * host implements the matching interface, and showOrderWaitingScreen moves to the order waiting
 * activity.
 */
package ru.evnovel.guestapp.ui.fragment.checkin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.bumptech.glide.Glide
import com.jakewharton.rxbinding2.view.clicks
import com.jakewharton.rxbinding2.widget.afterTextChangeEvents
import com.redmadrobot.evnovel.model.app.checkin.OrganizationCheckInInfo
import com.redmadrobot.evnovel.model.common.Url
import com.redmadrobot.evnovel.ui.fragment.BaseMvpFragment
import kotlinx.android.synthetic.main.fragment_x_check_in_table.*
import app.checkin5.CheckInInfoConsumer
import app.checkin5.CheckInInfoHandler
import checkin5.CheckInParams
import checkin5.OrderWaitingParams
import ru.platius.mobile.R
import ru.evnovel.guestapp.presentation.Router
import ru.evnovel.guestapp.presentation.presenter.checkin.CheckInTablePresenter
import ru.evnovel.guestapp.presentation.view.checkin.CheckInTableView
import ru.evnovel.guestapp.ui_data.checkin.CheckInTableData
import app.rx2.LogoImageTarget
import app.rx2.fragmentArguments
import app.rx2.fragmentContext
import app.rx2.setVisibleIf
import java.util.concurrent.TimeUnit

class CheckInTableFragment : BaseMvpFragment(), CheckInTableView {
    companion object {
        const val TAG = "CheckInTableFragment"
        private const val KEY_PARAMS = "CheckInTableFragment.params"
        private const val THROTTLE_DURATION = 500L

        fun newInstance(params: CheckInParams): CheckInTableFragment {
            val fragment = CheckInTableFragment()
            val bundle = Bundle()
            bundle.putSerializable(KEY_PARAMS, params)
            fragment.arguments = bundle
            return fragment
        }
    }

    @InjectPresenter
    internal lateinit var presenter: CheckInTablePresenter

    /**
     * The value is read on first access, which happens when provideCheckInPresenter runs. The cast
     * throws if the argument is absent or of another type, so the fragment must be created through
     * newInstance.
     */
    private val params: CheckInParams by lazy {
        fragmentArguments.getSerializable(KEY_PARAMS) as CheckInParams
    }

    @ProvidePresenter
    fun provideCheckInPresenter(): CheckInTablePresenter = CheckInTablePresenter(params)

    private fun showOrganizationIcon(url: Url?) {
        // The placeholder and error drawables are the same, so the view shows one image both while
        // loading and on failure. The bitmap is delivered to LogoImageTarget together with a logo
        // dimension resource.
        Glide.with(context)
            .load(url?.value ?: "")
            .asBitmap()
            .placeholder(R.drawable.placeholder_place_large)
            .error(R.drawable.placeholder_place_large)
            .centerCrop()
            .into(LogoImageTarget(check_in_table_organization_icon, R.dimen.organization_logo_normal))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_x_check_in_table, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The button is enabled only when the text has a non-whitespace character. For example, "
        // " leaves it disabled and " 7" enables it.
        safeSubscribe {
            check_in_table_input.afterTextChangeEvents()
                .subscribe { e ->
                    check_in_table_button.isEnabled = !e.editable().isNullOrBlank()
                }
        }

        safeSubscribe {
            // With throttleFirst, the first click passes and any further clicks within the next
            // 500 ms are dropped. Taps at 0 ms and 300 ms therefore give a single onTableEntered
            // call.
            check_in_table_button.clicks()
                .throttleFirst(THROTTLE_DURATION, TimeUnit.MILLISECONDS)
                .subscribe {
                    // Surrounding whitespace is removed before the presenter sees the value, so "
                    // 12 " is sent as "12".
                    presenter.onTableEntered(
                        check_in_table_input.text!!.trim().toString()
                    )
                }
        }

        safeSubscribe {
            check_in_table_cheque_code_button.clicks()
                .throttleFirst(THROTTLE_DURATION, TimeUnit.MILLISECONDS)
                .subscribe {
                    presenter.onTalvoVioCheckInClicked()
                }
        }

        safeSubscribe {
            check_in_table_rpk_button.clicks()
                .throttleFirst(THROTTLE_DURATION, TimeUnit.MILLISECONDS)
                .subscribe {
                    presenter.onRpkCheckInClicked()
                }
        }
    }

    override fun initViews(checkInTableData: CheckInTableData) {
        showOrganizationIcon(checkInTableData.organizationIconUrl)
        check_in_table_cheque_code_button.setVisibleIf(checkInTableData.isCheckInByTalvoVioAvailable)
        check_in_table_rpk_button.setVisibleIf(checkInTableData.isCheckInByRpkAvailable)
    }

    // Every host (activity, target or parent fragment) that handles cheque code check-in is notified
    override fun showTalvoVioCheckInScreen(organization: OrganizationCheckInInfo) {
        // listOfNotNull drops hosts that are absent. If none of the hosts implements the
        // interface, nothing happens.
        listOfNotNull(activity, targetFragment, parentFragment)
            .filter { it is CheckInInfoConsumer }
            .map { it as CheckInInfoConsumer }
            .forEach { consumer -> consumer.onCheckInInfo(organization) }
    }

    override fun showOrderWaitingScreen(params: OrderWaitingParams) {
        val intent = Router.getOrderWaitingScreenIntent(fragmentContext(), params)
        startActivity(intent)
        // Finishing the hosting activity leaves the order waiting activity in its place.
        requireActivity().finish()
    }

    // Every host (activity, target or parent fragment) that handles RPK check-in is notified
    override fun showRpkCheckInScreen(organization: OrganizationCheckInInfo) {
        listOfNotNull(activity, targetFragment, parentFragment)
            .filter { it is CheckInInfoHandler }
            .map { it as CheckInInfoHandler }
            .forEach { handler -> handler.onCheckInInfoReceived(organization) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
