/*
 * Builds an OrganizationWithWallet from its network form, reusing OrganizationInfoConverter for
 * the organization and WalletConverter, through convertTo, for the wallet.
 */
package com.redmadrobot.evnovel.model.converter

import com.redmadrobot.evnovel.model.app.OrganizationWithWallet
import com.redmadrobot.evnovel.model.network.NWOrganizationWithWallet

object OrganizationWithWalletConverter {

    fun fromNetwork(source: NWOrganizationWithWallet): OrganizationWithWallet = OrganizationWithWallet(
        organization = source.organization.getOrDie("organization").let { OrganizationInfoConverter.fromNetwork(it) },
        wallet = source.wallet.convertTo { WalletConverter.fromNetwork(it) }
    )
}
