/*
 * Shows organizations near the user and lets them check in, as the view side of a
 * CheckInPresenter. newInstance puts the organization list into the arguments, and createPresenter
 * reads it back under the same key. The presenter then drives the view: showOrganizations fills
 * the pager, and showCheckInHistory fills the logo, hint, name and accept button. Taps on the
 * pager and the button go back to the presenter. A failure or an organization choice is passed to
 * any host that implements the popup check-in listener, while success ends the host activity with
 * a result.
 */
package app.nearby2

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import app.rx2.LogoImageTarget
import app.rx2.getArgs
import app.rx2.getList
import app.rx2.putList
import checkin.CheckInPresenter
import checkin4.CheckInView
import com.bumptech.glide.Glide
import com.redmadrobot.plazius.model.app.NearbyPlacesListItem
import com.redmadrobot.evnovel.model.app.checkin.OrganizationCheckInInfo
import app.popup.binding.CheckInActionListener as PopupCheckInRouter
import com.redmadrobot.evnovel.ui.fragment.BaseMvpFragment
import com.redmadrobot.plazius.ui.view.places.nearby.NearbyPlacesPager
import ru.evnovel.guestapp.ui.activity.places.weborder.WebOrderActivity
import ru.platius.mobile.R

class NearbyPlacesFragment : BaseMvpFragment(), CheckInView {

    /**
     * Must be assigned before any pager selection or accept tap, or the access throws.
     */
    lateinit var nearbyPlacesPresenter: CheckInPresenter

    override fun showOrganization(place: OrganizationCheckInInfo) {
        // Activity, target fragment and parent fragment are each notified if they implement the
        // listener. If none does, nothing happens.
        listOfNotNull(activity, targetFragment, parentFragment).filterIsInstance<PopupCheckInRouter>()
            .forEach {
                it.onCheckInClicked(place)
            }
    }

    override fun showCheckInSuccess(place: OrganizationCheckInInfo) {
        // The web order screen is started before the host activity is finished with result code 21
        // and the organization id.
        startActivity(WebOrderActivity.getIntent(requireContext(), place.id))
        requireActivity().apply {
            setResult(21, Intent().putExtra("NearbyPlacesFragment.organization_id", place.id))
            finish()
        }
    }

    override fun showOrganizations(nearbyPlaces: List<OrganizationCheckInInfo>) {
        // Each organization is wrapped in a list item. Selecting one passes its place back to the
        // presenter.
        nearbyPlaces.map { NearbyPlacesListItem(it) }.apply {
            requireView()
                .findViewById<NearbyPlacesPager>(R.id.nearby_places_pager)
                .showPlaces(this) { nearbyPlacesPresenter.onPlaceSelected(it.place) }
        }
    }

    override fun showCheckInHistory(place: OrganizationCheckInInfo) {
        Glide.with(context)
            .load(place.logoImageUrl?.value)
            .asBitmap()
            .centerCrop()
            .placeholder(R.drawable.placeholder_place_large)
            .error(R.drawable.placeholder_place_large)
            .into(
                LogoImageTarget(
                    requireView().findViewById<ImageView>(R.id.nearby_places_organization_logo),
                    R.dimen.organization_logo_bigger
                )
            )

        with(requireView()) {
            // Preorder-only places get the "are you nearby" hint, and all other places get the
            // "are you there" hint.
            findViewById<TextView>(R.id.nearby_places_hint).text = getString(
                if (place.onlySupportsPreorder()) R.string.nearby_places_are_you_nearby_hint
                else
                    R.string.nearby_places_are_you_there_hint
            )
            findViewById<TextView>(R.id.nearby_places_organization_name).text = place.name
            // The accept button reports to the presenter through onCheckInClick.
            findViewById<Button>(R.id.nearby_places_accept_button).setOnClickListener(::onCheckInClick)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_nearby_places, container, false)

    override fun showCheckInFailure(place: OrganizationCheckInInfo) {
        // Failure is routed the same way as showOrganization, but through onCheckInDetailsClicked.
        listOfNotNull(activity, targetFragment, parentFragment).filterIsInstance<PopupCheckInRouter>()
            .forEach {
                it.onCheckInDetailsClicked(place)
            }
    }

    private fun onCheckInClick(v: View) {
        nearbyPlacesPresenter.onAcceptTap()
    }

    companion object {

        fun newInstance(nearestOrganizations: List<OrganizationCheckInInfo>): NearbyPlacesFragment =
            NearbyPlacesFragment().apply {
                arguments = Bundle(1).apply {
                    // The key must match the one read in createPresenter.
                    putList("NearbyPlacesFragment.key_nearby_places", nearestOrganizations)
                }
            }
    }

    fun createPresenter(): CheckInPresenter =
        CheckInPresenter(getArgs().getList("NearbyPlacesFragment.key_nearby_places"))

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
