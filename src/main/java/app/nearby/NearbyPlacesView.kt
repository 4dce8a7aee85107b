/*
 * Declares what a nearby-places screen must offer its presenter: loading, a stub, one
 * organization, the places list, launching an Intent and closing.
 */
package app.nearby

import android.content.Intent
import com.arellomobile.mvp.MvpView
import com.redmadrobot.plazius.model.app.NearbyPlacesListItem
import com.redmadrobot.evnovel.model.app.OrganizationInfo

interface NearbyPlacesView : MvpView {
    fun showLoading()

    fun showStub()

    fun showOrganization(organization: OrganizationInfo)

    fun showNearbyPlaces(places: List<NearbyPlacesListItem>)

    fun openIntent(intent: Intent)

    fun close()
}
