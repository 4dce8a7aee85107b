package com.redmadrobot.evnovel.model.app

import com.redmadrobot.plazius.model.app.WalletListItem
import java.io.Serializable

/**
 * Организация, где есть открытый чек. {@Link wallet} в этой организации.
 */
data class OrganizationWithWallet(
    /** Организация, где есть открытый чек. */
    val organization: OrganizationInfo,
    /** Открытый чек в организации */
    val wallet: Wallet?
) : Serializable {

    companion object {
        /**
         * The item's nearbyOrganization becomes the organization, and its wallet is passed on as
         * is, null included.
         */
        fun of(walletListItem: WalletListItem) =
            OrganizationWithWallet(
                organization = walletListItem.nearbyOrganization,
                wallet = walletListItem.wallet
            )
    }
}
