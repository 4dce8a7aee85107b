/*
 * Derives a string type key for a Push from its runtime class, checked in order by a when
 * expression.
 */
@file:JvmName("ExternalActionKt")

package com.redmadrobot.evnovel.model.app

/**
 * The first matching is-check wins; InfoPush and any unlisted Push subtype reach else.
 */
val Push.type: String
    get() = when (this) {
        is BonusChangedPush -> "bonusChangedPush"
        is RankChangedPush -> "rankResetPush"
        is FeedbackAndTipsPush -> "feedbackAndTips"
        is FeedbackPush -> "feedbackPush"
        is DeepLinkPush -> "deepLinkPush"
        else -> ""
    }
