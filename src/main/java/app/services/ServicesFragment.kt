/*
 * Shows the services screen for one organization, which newInstance stores in the arguments and
 * createPresenter reads back to build the presenter. Of the CheckInChoiceView callbacks,
 * showQrCheckIn fills in the screen. Two others pass the organization to any host that implements
 * a receiver interface. The remaining two open a web order screen and finish the current activity
 * with a result.
 */
package app.services

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.checkin.presenter.OrganizationCheckInPresenter
import app.checkin5.CheckInInfoHandler
import app.checkin5.CheckInInfoReceiver
import app.organization.checkin.CheckInChoiceView
import app.rx2.LogoImageTarget
import app.rx2.requireArgs
import app.rx2.setVisibleIf
import app.ui.clicks.setOnSafeClickListener
import com.redmadrobot.evnovel.model.app.checkin.OrganizationCheckInInfo
import com.redmadrobot.evnovel.ui.fragment.BaseMvpFragment
import com.bumptech.glide.Glide
import ru.platius.mobile.R
import ru.evnovel.guestapp.model.common.WebOrderType
import ru.evnovel.guestapp.ui.activity.places.weborder.WebOrderActivity

class ServicesFragment : BaseMvpFragment(), CheckInChoiceView {

    companion object ServicesFragmentFactory {

        /**
         * The organization is stored as a Serializable under the same key string that
         * createPresenter reads, so the two keys must match.
         */
        fun newInstance(organization: OrganizationCheckInInfo): ServicesFragment {
            return ServicesFragment().apply {
                arguments = Bundle(1).apply {
                    putSerializable("ServicesFragment.key_organization", organization)
                }
            }
        }
    }

    /**
     * Read from the button click handlers, so reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: OrganizationCheckInPresenter

    fun createPresenter(): OrganizationCheckInPresenter {
        // The cast is non-null, so a missing or wrongly typed entry fails here.
        val organization = requireArgs().getSerializable("ServicesFragment.key_organization") as OrganizationCheckInInfo
        return OrganizationCheckInPresenter(organization)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // create view from layout resource
        return inflater.inflate(R.layout.fragment_services, container, false)
    }

    /**
     * Each button is shown only when the organization supports that option. requireView throws if
     * the view has not been created yet.
     */
    override fun showQrCheckIn(place: OrganizationCheckInInfo) {
        // fallback covers a null URL and error covers a failed load, and both show the large place
        // placeholder.
        Glide.with(context)
                .load(place.logoImageUrl?.value)
                .asBitmap()
                .fallback(R.drawable.placeholder_place_large)
                .error(R.drawable.placeholder_place_large)
                .into(LogoImageTarget(requireView().findViewById<ImageView>(R.id.services_organization_logo), R.dimen.organization_logo_bigger))
        requireView().findViewById<TextView>(R.id.services_organization_name).text = place.name;
        requireView().findViewById<TextView>(R.id.services_rpk_button).setVisibleIf(place.isCheckInWithRpkCodeSupported());
        requireView().findViewById<TextView>(R.id.services_table_button).setVisibleIf(place.isCheckInTableSupported());
        requireView().findViewById<TextView>(R.id.services_preorder_button).setVisibleIf(place.supportsPreorder());
        requireView().findViewById<TextView>(R.id.services_delivery_button).setVisibleIf(place.supportsDelivery());
        requireView().findViewById<TextView>(R.id.services_rpk_button).setOnSafeClickListener { presenter.onCheckInClick() }
        requireView().findViewById<TextView>(R.id.services_table_button).setOnSafeClickListener { presenter.onShowContent() }
        requireView().findViewById<TextView>(R.id.services_preorder_button).setOnSafeClickListener { presenter.onShowLoading() }
        requireView().findViewById<TextView>(R.id.services_delivery_button).setOnSafeClickListener { presenter.onShowError() }
    }

    /**
     * Every one of activity, target fragment and parent fragment that implements
     * CheckInInfoReceiver is notified, so several hosts may get the same organization. If none of
     * them does, nothing happens.
     */
    override fun showTableCheckIn(place: OrganizationCheckInInfo) {
        (listOfNotNull(activity, targetFragment, parentFragment))
                .filterIsInstance<CheckInInfoReceiver>()
                .forEach { it.onCheckInInfoLoaded(place) }
    }

    /**
     * Same fan-out as showTableCheckIn, but to CheckInInfoHandler implementers.
     */
    override fun showGiftCheckIn(place: OrganizationCheckInInfo) {
        listOfNotNull(activity, targetFragment, parentFragment)
                .filterIsInstance<CheckInInfoHandler>()
                .forEach { it.onCheckInInfoReceived(place) }
    }

    /**
     * Opens the delivery web order screen, then finishes the host activity with result code 21 and
     * the organization id as an extra.
     */
    override fun showPhoneCheckIn(place: OrganizationCheckInInfo) {
        startActivity(WebOrderActivity.getIntent(requireContext(), place.id, WebOrderType.DELIVERY))
        requireActivity().run {
            setResult(21, Intent().putExtra("NearbyPlacesFragment.organization_id", place.id))
            finish()
        }
    }

    /**
     * Same as showPhoneCheckIn, without a web order type argument.
     */
    override fun showChequeCheckIn(place: OrganizationCheckInInfo) {
        startActivity(WebOrderActivity.getIntent(requireContext(), place.id))
        requireActivity().run {
            setResult(21, Intent().putExtra("NearbyPlacesFragment.organization_id", place.id))
            finish()
        }
    }
}
