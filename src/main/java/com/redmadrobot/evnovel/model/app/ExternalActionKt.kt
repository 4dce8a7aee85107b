@file:JvmName("ExternalActionKt")

package com.redmadrobot.evnovel.model.app

import com.redmadrobot.evnovel.model.app.DeepLinkPush

/**
 * Unlisted push subclasses map to an empty string; RankChangedPush reports as "rankResetPush".
 */
fun Push.getType(): String {
    return when (this) {
        is BonusChangedPush -> "bonusChangedPush"
        is RankChangedPush -> "rankResetPush"
        is FeedbackAndTipsPush -> "feedbackAndTips"
        is FeedbackPush -> "feedbackPush"
        is DeepLinkPush -> "deepLinkPush"
        else -> ""
    }
}
