package com.redmadrobot.evnovel.model.app.hisotry

import com.redmadrobot.plazius.model.app.CurrencyInfo
import com.redmadrobot.evnovel.model.common.Url
import java.io.Serializable

/**
 * Only logoImageUrl has a default; address and phone are nullable but must be passed.
 */
data class OrganizationHistoryInfo(val id: String,
                                   val name: String,
                                   val currency: CurrencyInfo,
                                   val address: String?,
                                   val phone: String?,
                                   val logoImageUrl: Url? = null) : Serializable
