/*
 * Shows a barcode check-in screen as a Moxy MVP fragment whose presenter is built from the
 * CheckInRpkParams stored in its arguments by newInstance. The presenter drives the screen through
 * showData, which sets the toolbar icon, loads the organization logo through Glide, switches the
 * StateViewGroup and fills or hides the barcode subtitle, number and image. The retry and
 * enter-cheque-code buttons only forward clicks to the presenter. showEnterTalvoVioScreen hands
 * the organization to whichever host activity, target fragment or parent fragment implements
 * CheckInInfoConsumer.
 */
package checkin.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.redmadrobot.evnovel.model.app.checkin.OrganizationCheckInInfo
import com.redmadrobot.evnovel.model.common.Url
import com.redmadrobot.evnovel.ui.fragment.BaseMvpFragment
import com.redmadrobot.evnovel.ui.view.RippleImageView
import app.rx2.LogoImageTarget
import app.rx2.makeGone
import app.rx2.makeVisible
import app.rx2.requireArgs
import app.rx2.requireHostActivity
import app.rx2.setVisibleIf
import com.bumptech.glide.Glide
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import app.checkin2.CheckInRpkPresenter2
import app.checkin5.CheckInInfoConsumer
import ru.platius.mobile.R
import ru.evnovel.guestapp.ui.view.StateViewGroup
import app.checkin4.BarcodeData
import app.checkin4.BarcodeState
import app.checkin4.CheckInRpkData
import app.checkin4.CheckInRpkParams
import app.checkout3.RpkCheckInView

class CheckInRpkFragment2 : BaseMvpFragment(), RpkCheckInView {

    // Params
    private val paramsLazy = lazy { requireArgs().getSerializable(PARAMS_KEY) as CheckInRpkParams }
    /**
     * Resolved on first access; requireArgs fails if the fragment was built without arguments, and
     * the cast throws if the stored value is not a CheckInRpkParams.
     */
    private val params by paramsLazy

    // Presenter
    @InjectPresenter
    lateinit var presenter: CheckInRpkPresenter2

    /**
     * Moxy calls this to build the presenter; it reads params, so the arguments from newInstance
     * must already be set.
     */
    @ProvidePresenter
    fun createPresenter(): CheckInRpkPresenter2 = CheckInRpkPresenter2(params)


    // View
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_check_in_rpk, container, false)

    /**
     * The state view shows loading while idle, the content when the barcode is visible, and the
     * stub when it is hidden.
     */
    private fun applyBarcodeState(state: BarcodeState) {
        // The view is looked up on every call; requireView throws if this runs before onCreateView
        // or after the view is destroyed.
        val stateView = requireView().findViewById<StateViewGroup>(R.id.check_in_rpk_content)
        when (state) {
            is BarcodeState.IdleBarcodeState -> stateView.showLoading()
            is BarcodeState.VisibleBarcodeState -> stateView.showContent()
            is BarcodeState.HiddenBarcodeState -> stateView.showStub()
        }
    }

    /**
     * A null icon takes the else branch and calls makeGone; the click listener is set in both
     * branches.
     */
    private fun initNavigation(icon: Int?) {
        if (icon != null) {
            requireView().findViewById<RippleImageView>(R.id.check_in_rpk_toolbar_left_icon).apply {
                setImageResource(icon)
                makeVisible()
            }
        } else {
            requireView().findViewById<RippleImageView>(R.id.check_in_rpk_toolbar_left_icon).apply {
                makeGone()
            }
        }
        // Each showData call replaces the previous listener on the same view.
        requireView().findViewById<RippleImageView>(R.id.check_in_rpk_toolbar_left_icon).setOnClickListener { requireHostActivity().onBackPressed() }
    }

    private fun showBarcodeData(data: BarcodeData) {
        when (data) {
            is BarcodeData.EmptyBarcodeData -> {
                // With no barcode, subtitle, number and image all get makeGone.
                requireView().findViewById<TextView>(R.id.check_in_rpk_subtitle).makeGone()
                requireView().findViewById<TextView>(R.id.check_in_rpk_barcode_number).makeGone()
                requireView().findViewById<ImageView>(R.id.check_in_rpk_barcode_image).makeGone()
            }

            is BarcodeData.BarcodeCode -> {
                requireView().findViewById<TextView>(R.id.check_in_rpk_subtitle).makeVisible()
                requireView().findViewById<TextView>(R.id.check_in_rpk_barcode_number)
                    .apply {
                        text = data.barcodeNumber
                        makeVisible()
                    }
                requireView().findViewById<ImageView>(R.id.check_in_rpk_barcode_image).apply {
                    // A code without a bitmap still shows its number, but the image view gets
                    // makeGone.
                    data.barcodeImage?.let { bitmap ->
                        setImageBitmap(bitmap)
                        makeVisible()
                    } ?: makeGone()
                }
            }
        }
    }

    private fun showOrganizationIcon(iconUrl: Url?) {
        // A null url becomes an empty string, so Glide gets a non-null model and the error and
        // placeholder drawables cover the missing logo.
        val iconSource = iconUrl?.value.orEmpty()

        val requestBuilder = Glide.with(context)
            .load(iconSource)
            .asBitmap()
            .error(R.drawable.placeholder_place_large)
            .placeholder(R.drawable.placeholder_place_large)
            .dontAnimate()

        requestBuilder.into(
            LogoImageTarget(
                target = requireView().findViewById(R.id.check_in_rpk_organization_icon),
                dimenRes = R.dimen.organization_logo_normal
            )
        )
    }

    /**
     * Forwards a refresh request from the view interface to the presenter.
     */
    override fun notifyToRefreshRpk() {
        presenter.onNotifyToRefresh()
    }

    /**
     * Each call resets every part of the screen from data, so a newer CheckInRpkData fully
     * overwrites the previous one.
     */
    override fun showData(data: CheckInRpkData) {
        initNavigation(icon = data.iconRes)
        showOrganizationIcon(iconUrl = data.organizationIconUrl)
        applyBarcodeState(state = data.barcodeState)
        showBarcodeData(data = data.barcodeData)
        // The cheque-code group's visibility follows data.showEnterTalvoVioButton on every update.
        requireView().findViewById<Group>(R.id.check_in_rpk_cheque_code_group).setVisibleIf(data.showEnterTalvoVioButton)
    }

    override fun showEnterTalvoVioScreen(organization: OrganizationCheckInInfo) {
        // Every candidate implementing CheckInInfoConsumer receives the organization; null
        // candidates are dropped, and if none match nothing happens.
        listOfNotNull(activity, targetFragment, parentFragment)
            .filterIsInstance<CheckInInfoConsumer>()
            .forEach { it.onCheckInInfo(organization) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Clicks are not throttled here, so each tap reaches the presenter.
        requireView().findViewById<Button>(R.id.check_in_rpk_barcode_retry_button).setOnClickListener { presenter.onRetryClicked() }
        requireView().findViewById<Button>(R.id.check_in_rpk_enter_cheque_code_button).setOnClickListener { presenter.onEnterTalvoVioClicked() }
    }

    companion object {
        /**
         * Key shared by newInstance and paramsLazy; both must use the same string.
         */
        private const val PARAMS_KEY = "CheckInRpkFragment.params"

        fun newInstance(params: CheckInRpkParams) = CheckInRpkFragment2().apply {
            // Capacity 1 matches the single entry stored.
            arguments = Bundle(1).apply {
                putSerializable(PARAMS_KEY, params)
            }
        }
    }
}
