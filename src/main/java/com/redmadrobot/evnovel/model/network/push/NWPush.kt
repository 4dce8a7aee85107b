package com.redmadrobot.evnovel.model.network.push

import d7.c_2

/**
 * Every field defaults to null, so each one must be null-checked before use. The property names
 * differ from their keys for "feedbackAndTips" and "deepLink", and rankResetPush holds an
 * NWRankChangedPush.
 */
data class NWPush(
    @c_2("type")
    val type: String? = null,
    @c_2("alert")
    val alert: String? = null,
    @c_2("bonusChangedPush")
    val bonusChangedPush: NWBonusChangedPush? = null,
    @c_2("rankResetPush")
    val rankResetPush: NWRankChangedPush? = null,
    @c_2("feedbackAndTips")
    val feedbackAndTipsPush: NWFeedbackAndTipsPush? = null,
    @c_2("feedbackPush")
    val feedbackPush: NWFeedbackPush? = null,
    @c_2("deepLink")
    val deepLinkPush: NWDeepLinkPush? = null
)
