/*
 * Wraps a JSON "data" array of organization-wallet pairs, declared non-null, unlike the map list.
 */
package com.redmadrobot.evnovel.model.network

import com.google.gson.annotations.SerializedName

data class NWOrganizationWithWalletData(
    @SerializedName("data")
    val data: List<NWOrganizationWithWallet>
)
