/*
 * Lets the user enter a table number on a Moxy MVP fragment whose presenter is built from the
 * CheckInParams in its arguments. onViewCreated enables the submit button only for non-blank input
 * and sends the trimmed number to the presenter on throttled clicks. The presenter calls
 * showCheckInTypes to set the logo and an optional second button, which either starts barcode
 * (Rpk) or cheque-code (TalvoVio) check-in. It then navigates through showOrderWaitingScreen,
 * which replaces the host activity, or by passing the organization to a host implementing
 * CheckInInfoHandler or CheckInInfoConsumer.
 */
package checkin.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.constraintlayout.widget.Group
import com.jakewharton.rxbinding2.view.clicks
import com.jakewharton.rxbinding2.widget.afterTextChangeEvents
import com.redmadrobot.evnovel.model.app.checkin.OrganizationCheckInInfo
import com.redmadrobot.evnovel.model.common.Url
import com.redmadrobot.evnovel.ui.fragment.BaseMvpFragment
import checkin5.CheckInParams
import checkin5.OrderWaitingParams
import app.rx2.LogoImageTarget
import app.rx2.makeGone
import app.rx2.makeVisible
import app.rx2.requireArgs
import app.rx2.requireHostContext
import com.bumptech.glide.Glide
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import app.checkin2.CheckInTablePresenter2
import app.checkin5.CheckInInfoConsumer
import app.checkin5.CheckInInfoHandler
import ru.platius.mobile.R
import ru.evnovel.guestapp.presentation.Router
import app.checkin4.AdditionalButtonState
import app.checkin4.CheckInTableData2
import app.checkout3.CheckInTypeView
import java.util.concurrent.TimeUnit

class CheckInTableFragment2 : BaseMvpFragment(), CheckInTypeView {

    // Params
    private val paramsLazy = lazy { requireArgs().getSerializable(KEY_PARAMS) as CheckInParams }
    /**
     * Resolved on first access; needs the arguments set by newInstance, and the cast throws if the
     * stored value is not a CheckInParams.
     */
    private val params by paramsLazy

    // Presenter
    @InjectPresenter
    lateinit var presenter: CheckInTablePresenter2

    /**
     * Moxy calls this to build the presenter, which reads params.
     */
    @ProvidePresenter
    fun createPresenter(): CheckInTablePresenter2 {
        return CheckInTablePresenter2(
            params = params,
        )
    }

    // View
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_check_in_table, container, false)

    private fun showOrganizationIcon(iconUrl: Url?) {
        // A null url is turned into an empty string, so Glide falls back to the error and
        // placeholder drawables.
        val iconSource = iconUrl?.value.orEmpty()

        val requestBuilder = Glide.with(context)
            .load(iconSource)
            .asBitmap()
            .error(R.drawable.placeholder_place_large)
            .placeholder(R.drawable.placeholder_place_large)
            .dontAnimate()

        requestBuilder.into(
            LogoImageTarget(
                target = requireView().findViewById(R.id.check_in_table_organization_icon),
                dimenRes = R.dimen.organization_logo_normal
            )
        )
    }

    /**
     * All three enum values are handled; the two visible states share one button and differ only
     * in label and presenter callback.
     */
    override fun showCheckInTypes(checkInTableData: CheckInTableData2) {
        showOrganizationIcon(iconUrl = checkInTableData.organizationIconUrl)
        when (checkInTableData.additionalButtonState) {
            AdditionalButtonState.Gone -> {
                // Gone hides the whole group, button included, so no click can reach the
                // presenter.
                requireView().findViewById<Group>(R.id.check_in_with_table_rpk_group).makeGone()
            }
            AdditionalButtonState.Rpk -> {
                requireView().findViewById<Group>(R.id.check_in_with_table_rpk_group).makeVisible()
                requireView().findViewById<Button>(R.id.check_in_table_rpk_or_cheque_code_button).apply {
                    text = getString(R.string.check_in_table_pay_button)
                }
                // throttleFirst passes the first click and drops others within 500 ms: taps at 0,
                // 200 and 600 ms yield clicks at 0 and 600. A new subscription is made each time
                // this branch runs.
                safeSubscribe {
                    requireView().findViewById<Button>(R.id.check_in_table_rpk_or_cheque_code_button)
                        .clicks()
                        .throttleFirst(500L, TimeUnit.MILLISECONDS)
                        .subscribe {
                            presenter.onRpkCheckInClicked()
                        }
                }
            }
            AdditionalButtonState.TalvoVio -> {
                // Same button as the Rpk branch, relabelled for cheque-code entry.
                requireView().findViewById<Group>(R.id.check_in_with_table_rpk_group).makeVisible()
                requireView().findViewById<Button>(R.id.check_in_table_rpk_or_cheque_code_button).apply {
                    text = getString(R.string.check_in_table_enter_cheque_code_button)
                }
                safeSubscribe {
                    requireView().findViewById<Button>(R.id.check_in_table_rpk_or_cheque_code_button)
                        .clicks()
                        .throttleFirst(500L, TimeUnit.MILLISECONDS)
                        .subscribe {
                            presenter.onTalvoVioCheckInClicked()
                        }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // RxBinding's afterTextChangeEvents emits the current text on subscribe, so the button
        // state is set immediately. Null, empty or spaces-only input disables it, and "12" enables
        // it.
        safeSubscribe {
            requireView().findViewById<EditText>(R.id.check_in_table_input)
                .afterTextChangeEvents()
                .subscribe {
                    requireView().findViewById<Button>(R.id.check_in_table_button).isEnabled =
                        !it.editable().isNullOrBlank()
                }
        }

        safeSubscribe {
            requireView().findViewById<Button>(R.id.check_in_table_button)
                .clicks()
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe {
                    // Trimming strips surrounding whitespace, so " 12 " is sent as "12"; the
                    // enable rule above keeps the result non-empty.
                    val tableNumber = requireView().findViewById<EditText>(R.id.check_in_table_input).text.trim()
                    presenter.onTableEntered(tableNumber = tableNumber.toString())
                }
        }
    }

    override fun showTalvoVioCheckInScreen(organization: OrganizationCheckInInfo) {
        // Delivered to every non-null candidate implementing CheckInInfoConsumer; with none,
        // nothing happens.
        listOfNotNull(activity, targetFragment, parentFragment)
            .filterIsInstance<CheckInInfoConsumer>()
            .forEach { it.onCheckInInfo(organization) }
    }

    override fun showOrderWaitingScreen(params: OrderWaitingParams) {
        // The host activity is finished right after launching the order waiting screen, so Back
        // does not return here.
        startActivity(Router.getOrderWaitingScreenIntent(requireHostContext(), params))
        requireActivity().finish()
    }

    override fun showRpkCheckInScreen(organization: OrganizationCheckInInfo) {
        // Uses CheckInInfoHandler rather than CheckInInfoConsumer, so a host may take part in one
        // flow and not the other.
        listOfNotNull(activity, targetFragment, parentFragment)
            .filterIsInstance<CheckInInfoHandler>()
            .forEach { it.onCheckInInfoReceived(organization) }
    }

    companion object {
        fun newInstance(params: CheckInParams) =
            CheckInTableFragment2().apply {
                arguments = Bundle().apply {
                    putSerializable(KEY_PARAMS, params)
                }
            }

        /**
         * Key shared by newInstance and paramsLazy.
         */
        private const val KEY_PARAMS = "CheckInTableFragment.KEY_PARAMS"
    }
}
