package app.data2

import com.redmadrobot.evnovel.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.app.OrganizationWithWallet
import io.reactivex.Single

/**
 * Wallet-page data: organizations with wallets, and name search.
 */
interface OrganizationWalletApi {
    /**
     * Получить список заведений с его Wallet'ами для страницы кошельков.
     */
    fun getWalletOrganizations(
        page: Int,
        itemCount: Int,
        latitude: Double?,
        longitude: Double?,
        force: Boolean
    ): Single<List<OrganizationWithWallet>>

    /**
     * Искать заведения по запросу для страницы кошельков
     */
    fun getOrganizationsByName(lowerCase: String): Single<List<OrganizationInfo>>
}
