/*
 * Wraps a single organization-wallet pair under the "data" key instead of a list.
 */
package com.redmadrobot.evnovel.model.network

import com.google.gson.annotations.SerializedName

data class NWOrganizationWithWalletDataObject(
    @SerializedName("data")
    val data: NWOrganizationWithWallet
)
