/*
 * Pairs an organization with its wallet; both are nullable and default to null.
 */
package com.redmadrobot.evnovel.model.network

import com.google.gson.annotations.SerializedName

data class NWOrganizationWithWallet(
    @SerializedName("organization")
    val organization: NWOrganizationInfo? = null,
    @SerializedName("wallet")
    val wallet: NWWallet? = null
)
