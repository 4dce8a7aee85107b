/*
 * Shows one check-in screen with the organization logo, a barcode number and image, a loading,
 * stub or content state and an optional button to enter a code. The presenter is built from the
 * params in the fragment arguments. It pushes a CheckInRpkData snapshot into showData, which sets
 * up the toolbar icon, logo, state view, barcode views and button in turn. Retry and enter-code
 * taps go back to the presenter, which can call showEnterTalvoVioScreen to hand the organization
 * to the host. Create the fragment with newInstance, because the presenter reads the arguments
 * while it is being built.
 */
package ru.evnovel.guestapp.ui.fragment.checkin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import app.checkin4.BarcodeData
import app.checkin4.BarcodeState
import app.checkin4.CheckInRpkData
import app.checkin4.CheckInRpkParams
import app.checkin5.CheckInInfoConsumer
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.google.android.material.button.MaterialButton
import com.redmadrobot.evnovel.model.app.checkin.OrganizationCheckInInfo
import com.redmadrobot.evnovel.model.common.Url
import com.redmadrobot.evnovel.ui.fragment.BaseMvpFragment
import com.redmadrobot.evnovel.ui.view.RippleImageView
import app.error.ErrorDialog
import app.rx2.LogoImageTarget
import app.rx2.requireHostActivity
import app.rx2.makeGone
import app.rx2.makeVisible
import app.rx2.requireArgs
import app.rx2.setVisibleIf
import app.rx2.showDialog
import com.bumptech.glide.Glide
import ru.platius.mobile.R
import ru.evnovel.guestapp.presentation.presenter.checkin.CheckInRpkPresenter
import ru.evnovel.guestapp.ui.view.StateViewGroup
import app.checkout3.RpkCheckInView

class CheckInRpkFragment : BaseMvpFragment(), RpkCheckInView {

    /**
     * Read on first access, which is when the presenter is provided; if the arguments lack
     * KEY_PARAMS, the cast of null throws.
     */
    private val params: CheckInRpkParams by lazy {
        requireArgs().getSerializable(KEY_PARAMS) as CheckInRpkParams
    }

    /**
     * Assigned from outside by the presenters binder, so reading it before binding throws as an
     * uninitialized lateinit.
     */
    @InjectPresenter
    internal lateinit var presenter: CheckInRpkPresenter

    /**
     * Reached through the binder's providePresenter; it is internal so that class in the same
     * module can call it.
     */
    @ProvidePresenter
    internal fun providePresenter(): CheckInRpkPresenter {
        return CheckInRpkPresenter(params)
    }


    /**
     * Refresh requests arriving through RpkCheckInView go straight to the presenter, which decides
     * whether to reload.
     */
    override fun notifyToRefreshRpk() {
        presenter.onNotifyToRefresh()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return inflater.inflate(R.layout.fragment_x_check_in_rpk, container, false)
    }

    /**
     * Listeners are attached on each view creation, so a recreated view gets them again.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<MaterialButton>(R.id.check_in_rpk_retry_button)
            .setOnClickListener { presenter.onRetryClicked() }

        requireView().findViewById<MaterialButton>(R.id.check_in_rpk_enter_cheque_code_button)
            .setOnClickListener { presenter.onEnterTalvoVioClicked() }
    }

    /**
     * Every helper looks its views up through requireView, so this must run only while the view
     * exists, or requireView throws.
     */
    override fun showData(data: CheckInRpkData) {
        initNavigation(data.iconRes)
        showOrganizationIcon(data.organizationIconUrl)
        applyBarcodeState(data.barcodeState)
        showBarcodeData(data.barcodeData)

        requireView().findViewById<MaterialButton>(R.id.check_in_rpk_enter_cheque_code_button)
            .setVisibleIf(data.showEnterTalvoVioButton)
    }

    private fun applyBarcodeState(state: BarcodeState) {
        // Idle shows loading, Hidden shows the stub and Visible shows the content, so the barcode
        // state maps to the state view in exactly this way.
        when (state) {
            is BarcodeState.IdleBarcodeState -> requireView().findViewById<StateViewGroup>(
                R.id.check_in_rpk_state_view
            )
                .showLoading()
            is BarcodeState.HiddenBarcodeState -> requireView().findViewById<StateViewGroup>(
                R.id.check_in_rpk_state_view
            )
                .showStub()
            is BarcodeState.VisibleBarcodeState -> requireView().findViewById<StateViewGroup>(
                R.id.check_in_rpk_state_view
            )
                .showContent()
        }
    }

    override fun showEnterTalvoVioScreen(organization: OrganizationCheckInInfo) {
        // Every host in the chain that implements CheckInInfoConsumer is told, and null hosts
        // are dropped first. If none implements it, the tap does nothing.
        listOfNotNull(
            activity,
            targetFragment,
            parentFragment,
        ).filterIsInstance<CheckInInfoConsumer>().forEach {
            it.onCheckInInfo(organization)
        }
    }

    /**
     * A null icon hides the toolbar icon; the click listener below is still set, but a gone view
     * receives no taps.
     */
    private fun initNavigation(@DrawableRes icon: Int?) {
        when (icon) {
            null -> requireView().findViewById<RippleImageView>(
                R.id.check_in_rpk_toolbar_left_icon
            ).makeGone()
            else -> requireView().findViewById<RippleImageView>(R.id.check_in_rpk_toolbar_left_icon)
                .apply {
                    setImageResource(icon)
                    makeVisible()
                }
        }

        requireView().findViewById<RippleImageView>(R.id.check_in_rpk_toolbar_left_icon)
            .setOnClickListener {
                // Back is delegated to the host activity, so the host decides where the user goes.
                requireHostActivity().onBackPressed()
            }
    }

    private fun showOrganizationIcon(url: Url?) {
        // The target pairs the logo view with a size resource.
        val target = LogoImageTarget(
            target = organizationIcon,
            dimenRes = R.dimen.organization_logo_normal_x,
        )
        // The placeholder and error drawables are the same stub, so a logo that is still loading
        // looks the same as one that failed.
        Glide.with(context)
            .load(
                url?.value ?: "",
            )
            .asBitmap()
            .dontAnimate()
            .placeholder(R.drawable.ic_feed_place_logo_stub)
            .error(R.drawable.ic_feed_place_logo_stub)
            .into(target)
    }

    /**
     * Looked up on every access, so it follows the current view after recreation.
     */
    private val organizationIcon: ImageView
        get() = requireView().findViewById(R.id.check_in_rpk_organization_icon)

    /**
     * An EmptyBarcodeData hides the subtitle, number and image together. A BarcodeCode always
     * shows the subtitle and number, and shows the image only if a bitmap is present. For example,
     * a code whose barcodeImage is null shows its number text while the image view stays gone.
     */
    private fun showBarcodeData(data: BarcodeData) {
        when (data) {
            is BarcodeData.EmptyBarcodeData -> {
                requireView().findViewById<TextView>(R.id.check_in_rpk_subtitle).makeGone()
                requireView().findViewById<TextView>(R.id.check_in_rpk_barcode_number).makeGone()
                requireView().findViewById<ImageView>(R.id.check_in_rpk_barcode_image).makeGone()
            }
            is BarcodeData.BarcodeCode -> {
                requireView().findViewById<TextView>(R.id.check_in_rpk_subtitle).makeVisible()
                requireView().findViewById<TextView>(R.id.check_in_rpk_barcode_number).apply {
                    text = data.barcodeNumber
                    makeVisible()
                }

                if (data.barcodeImage != null) {
                    requireView().findViewById<ImageView>(R.id.check_in_rpk_barcode_image).apply {
                        setImageBitmap(data.barcodeImage)
                        makeVisible()
                    }
                } else {
                    requireView().findViewById<ImageView>(R.id.check_in_rpk_barcode_image).makeGone()
                }
            }
        }
    }

    /**
     * Cancelable, so pressing back closes the dialog before it leaves this screen.
     */
    fun showErrorDialog(message: String) {
        // The title and button text come from string resources, so only the message varies; the
        // dialog is registered under ErrorDialog.tag.
        showDialog(
            ErrorDialog.newInstance(
                title = getString(R.string.check_in_dialog_error_title),
                text = message,
                confirmText = getString(R.string.check_in_dialog_error_ok),
            ),
            ErrorDialog.tag,
            isCancelable = true,
        )
    }

    companion object {
        const val TAG: String = "CheckInRpkFragment"

        /**
         * Written only by newInstance and read only by params.
         */
        private const val KEY_PARAMS: String = "CheckInRpkFragment.params"

        fun newInstance(
            params: CheckInRpkParams,
        ): CheckInRpkFragment {
            return CheckInRpkFragment().apply {
                // A capacity of one fits the single params entry.
                arguments = Bundle(1).apply { putSerializable(KEY_PARAMS, params) }
            }
        }
    }

}
