/*
 * Holds a referrer's optional name and picture URL plus gender, as a Serializable value.
 */
package com.redmadrobot.evnovel.model.app.marketing_campaigns.referrals

import com.redmadrobot.evnovel.model.common.Url
import com.redmadrobot.plazius.model.enum_to_splitt.Gender
import java.io.Serializable

data class ReferrerUserInfo(
    val name: String?,
    val sex: Gender,
    val imageUrl: Url?
) : Serializable
