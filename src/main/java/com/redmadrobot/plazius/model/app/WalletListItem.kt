/*
 * Immutable list row holding a wallet, its nearby organization, an optional network and bonus
 * texts; bonusesExpire may be omitted and defaults to null.
 */
package com.redmadrobot.plazius.model.app

import com.redmadrobot.evnovel.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.app.Wallet
import com.redmadrobot.plazius.model.recycler.DisplayableItem

data class WalletListItem(
        val network: Network?,
        val nearbyOrganization: OrganizationInfo,
        val wallet: Wallet,
        val bonuses: CharSequence,
        val bonusesTitle: String,
        val bonusesExpire: String? = null
) : DisplayableItem
