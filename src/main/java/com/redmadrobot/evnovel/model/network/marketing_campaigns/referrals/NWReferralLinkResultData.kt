/*
 * Wraps a referral link result under a data key that may be null.
 */
package com.redmadrobot.evnovel.model.network.marketing_campaigns.referrals

import com.google.gson.annotations.SerializedName

data class NWReferralLinkResultData(@SerializedName("data") val data: NWReferralLinkResult? = null)
