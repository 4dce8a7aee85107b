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
     * Organization and wallet are nullable in each triple; only the network is always present.
     */
    fun getWalletOrganizations(
        page: Int,
        itemCount: Int,
        latitude: Double?,
        longitude: Double?,
        force: Boolean
    ): Single<List<Triple<Network, OrganizationInfo?, Wallet?>>>
}
