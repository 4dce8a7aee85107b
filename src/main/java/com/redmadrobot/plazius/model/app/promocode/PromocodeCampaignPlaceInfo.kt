/*
 * Display info for a campaign's place: its name, plus a logo URL that may be null.
 */
package com.redmadrobot.plazius.model.app.promocode

import java.io.Serializable

data class PromocodeCampaignPlaceInfo(
    val name: String,
    val logoUrl: String?
) : Serializable
