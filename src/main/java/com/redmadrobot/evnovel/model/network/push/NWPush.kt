/*
 * Top-level push envelope parsed by Gson, holding a type string, alert text and one optional
 * nested body per push kind, each under its own JSON key.
 */
package com.redmadrobot.evnovel.model.network.push

import com.google.gson.annotations.SerializedName

/**
 * Some JSON keys differ from the property names: "feedbackAndTips" fills feedbackAndTipsPush,
 * "deepLink" fills deepLinkPush, and "rankResetPush" is read as an NWRankChangedPush.
 */
data class NWPush(
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("alert")
    val alert: String? = null,
    @SerializedName("bonusChangedPush")
    val bonusChangedPush: NWBonusChangedPush? = null,
    @SerializedName("rankResetPush")
    val rankResetPush: NWRankChangedPush? = null,
    @SerializedName("feedbackAndTips")
    val feedbackAndTipsPush: NWFeedbackAndTipsPush? = null,
    @SerializedName("feedbackPush")
    val feedbackPush: NWFeedbackPush? = null,
    @SerializedName("deepLink")
    val deepLinkPush: NWDeepLinkPush? = null
)
