/*
 * Screen contract a presenter drives for the organization list: showing items, a loading state, a
 * stub, or organizations near a given location.
 */
package app.marketing

import android.location.Location
import com.arellomobile.mvp.MvpView
import com.redmadrobot.evnovel.model.AdapterItem
import com.redmadrobot.evnovel.model.app.OrganizationInfo

interface CampaignListView : MvpView {
    fun showContent(items: List<AdapterItem<OrganizationInfo>>)
    fun showLoading()
    fun showStub()
    fun showNearbyOrganizations(location: Location)
}
