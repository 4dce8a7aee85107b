/*
 * Converts a wallet list entry between NWWalletListItem and a Triple of an optional Network, an
 * OrganizationInfo and a Wallet. The parts go to NetworkConverter, OrganizationInfoConverter and
 * WalletConverter. Both methods rely on the slot order first, second, third to tell the parts
 * apart.
 */
package com.redmadrobot.evnovel.model.converter

import com.redmadrobot.plazius.model.app.Network
import com.redmadrobot.evnovel.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.app.Wallet
import com.redmadrobot.evnovel.model.network.NWWalletListItem
import logging.Logger
import ru.evnovel.guestapp.exception.XException

object WalletListItemConverter {
    private const val TAG = "WalletListItemConverter"

    fun fromNetwork(source: NWWalletListItem): Triple<Network?, OrganizationInfo, Wallet> =
        with(source) {
            // Organization and wallet go through getOrDie and their converters without a catch, so
            // any exception from them leaves fromNetwork.
            Triple(
                first = network?.let {
                    // Only the network part may fail: a ConvertException here is logged and puts
                    // null in the first slot.
                    try {
                        NetworkConverter.fromNetwork(
                            it
                        )
                    } catch (e: XException.ConvertException) {
                        Logger.debug(e)
                        null
                    }
                },
                second = OrganizationInfoConverter.fromNetwork(
                    getOrDie(
                        nearbyOrganization,
                        "nearbyOrganization"
                    )
                ),
                third = WalletConverter.fromNetwork(
                    getOrDie(
                        wallet,
                        "wallet"
                    )
                )
            )
        }

    fun toNetwork(source: Triple<Network?, OrganizationInfo, Wallet>): NWWalletListItem =
        with(source) {
            NWWalletListItem(
                network = first?.let {
                    // This is the reverse of fromNetwork. A missing or failing network is sent as
                    // null, while the organization and the wallet are always converted.
                    try {
                        NetworkConverter.toNetwork(
                            it
                        )
                    } catch (e: XException.ConvertException) {
                        Logger.debug(e)
                        null
                    }
                },
                nearbyOrganization = OrganizationInfoConverter.toNetwork(
                    second
                ),
                wallet = WalletConverter.toNetwork(third)
            )
        }
}
