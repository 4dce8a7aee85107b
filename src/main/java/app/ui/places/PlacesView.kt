/*
 * View contract for a places screen: loading, a list of organizations with wallets, an empty stub,
 * opening one place by guid, clearing state and location updates.
 */
package app.ui.places

import android.location.Location
import com.arellomobile.mvp.MvpView
import com.redmadrobot.evnovel.model.AdapterItem
import com.redmadrobot.evnovel.model.app.OrganizationWithWallet

interface PlacesView: MvpView {
    fun showLoading()
    fun showContent(items: List<AdapterItem<OrganizationWithWallet>>)
    fun showStub()
    fun openPlaceDetails(guid: String)
    fun clearState()
    fun updateLocation(location: Location)
}
