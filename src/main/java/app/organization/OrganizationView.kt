/*
 * MVP view contract for an organization screen: its presenter drives loading, an empty-state stub,
 * error text, a list of organization items, organizations on a map and the user's location, and
 * can clear the screen's state.
 */
package app.organization

import android.location.Location
import com.arellomobile.mvp.MvpView
import com.redmadrobot.evnovel.model.AdapterItem
import com.redmadrobot.evnovel.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.app.OrganizationMapInfo

interface OrganizationView : MvpView {
    fun showLoading()
    fun showStub()
    fun hideStub()
    fun showError(error: String)
    fun showContent(items: List<AdapterItem<OrganizationInfo>>)
    fun hideContent()
    fun showMapOrganizations(organizations: List<OrganizationMapInfo>)
    fun showUserLocation(location: Location)
    fun clearState()
}
