package com.redmadrobot.evnovel.model.network

import com.google.gson.annotations.SerializedName

/**
 * Элемент списка кошельков
 *
 * @property network Сеть
 * @property nearbyOrganization Ближайшая организация
 * @property wallet Кошелек
 */
data class NWWalletListItem(
    @SerializedName("network")
    val network: NWNetwork? = null,
    @SerializedName("nearbyOrganization")
    val nearbyOrganization: NWOrganizationInfo? = null,
    @SerializedName("wallet")
    val wallet: NWWallet? = null
)
