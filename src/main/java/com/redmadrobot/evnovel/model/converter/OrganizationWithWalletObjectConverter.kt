/*
 * Does the same conversion as OrganizationWithWalletConverter, but first unwraps the response's
 * data field, so both data and data.organization pass through getOrDie before
 * OrganizationInfoConverter runs.
 */
package com.redmadrobot.evnovel.model.converter

import com.redmadrobot.evnovel.model.app.OrganizationWithWallet
import com.redmadrobot.evnovel.model.network.NWOrganizationWithWalletDataObject

object OrganizationWithWalletObjectConverter {
    fun fromNetwork(source: NWOrganizationWithWalletDataObject): OrganizationWithWallet {
        val data = source.data.getOrDie("data")
        return OrganizationWithWallet(
            organization = data.organization.getOrDie("organization")
                .let {
                    OrganizationInfoConverter.fromNetwork(it)
                },
            wallet = data.wallet.convertTo { WalletConverter.fromNetwork(it) }
        )
    }

}
