package app.data2

import com.redmadrobot.plazius.model.app.Network
import com.redmadrobot.evnovel.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.app.Wallet
import io.reactivex.Single

/**
 * Wallet data, per organization or for the paged wallet list.
 */
interface WalletApi {
    fun getWallet2(organizationId: String): Single<Wallet>
    /**
     * Network, organization and wallet of each list item, in that order.
     */
    fun getWalletOrganizations(
        count: Int,
        offset: Int,
        latitude: Double?,
        longitude: Double?,
        isLocationEnabled: Boolean
    ): Single<List<Triple<Network, OrganizationInfo, Wallet>>>
}
