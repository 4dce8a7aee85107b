package com.redmadrobot.evnovel.model.network

import com.redmadrobot.evnovel.model.common.Url
import json.JsonName

/**
 * Reduced organization record with only identity, network and address fields. Every field is
 * nullable with a null default, so an empty JSON object still yields an instance.
 */
data class NWOrganizationInfoShort(
        @JsonName("id")
        val id: String? = null,

        @JsonName("name")
        val name: String? = null,

        @JsonName("networkId")
        val networkId: String? = null,

        @JsonName("networkName")
        val networkName: String? = null,

        @JsonName("logoImageUrl")
        val logoImageUrl: Url? = null,

        @JsonName("address")
        val address: String? = null
)
