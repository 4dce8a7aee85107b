/*
 * Builds an app Push from a network push by reading its type string and handing the matching
 * sub-object, together with the alert text, to a dedicated converter. PushType.of chooses the
 * branch, and any type it does not know, including null, becomes INFO, which needs no sub-object.
 */
package com.redmadrobot.evnovel.model.converter

import com.redmadrobot.evnovel.model.app.InfoPush
import com.redmadrobot.evnovel.model.app.Push
import com.redmadrobot.evnovel.model.network.push.NWPush

object PushConverter {

    fun fromNetwork(source: NWPush, appScheme: String): Push = with(source) {
        val pushType = PushType.of(type)
        // alert is read before the switch, so every push type, INFO included, goes through
        // getOrDie for it.
        val alert = getOrDie(alert, "alert")
        when (pushType) {
            PushType.BONUS_CHANGE -> BonusChangedPushConverter.fromNetwork(
                getOrDie(bonusChangedPush, "bonusChangedPush"),
                alert
            )
            PushType.RANK_RESET -> RankChangedPushConverter.fromNetwork(
                getOrDie(rankResetPush, "rankResetPush"),
                alert
            )
            PushType.FEEDBACK_AND_TIPS -> FeedbackAndTipsConverter.fromNetwork(
                getOrDie(feedbackAndTipsPush, "feedbackAndTipsPush"),
                alert
            )
            PushType.FEEDBACK -> FeedbackPushConverter.fromNetwork(
                getOrDie(feedbackPush, "feedbackPush"),
                alert
            )
            PushType.DEEP_LINK -> DeepLinkPushConverter.fromNetwork(
                getOrDie(deepLinkPush, "deepLinkPush"),
                alert,
                appScheme
            )
            // pushType.toString() returns the enum name here, so the InfoPush gets "INFO" rather
            // than the empty type string.
            PushType.INFO -> InfoPush(alert, pushType.toString())
        }
    }

    enum class PushType(val type: String) {
        BONUS_CHANGE("bonusChangedPush"),
        RANK_RESET("rankResetPush"),
        FEEDBACK_AND_TIPS("feedbackAndTips"),
        FEEDBACK("feedbackPush"),
        DEEP_LINK("deepLink"),
        INFO("");

        companion object {
            /**
             * A linear search over the values: "deepLink" gives DEEP_LINK, while "unknown" or null
             * gives INFO.
             */
            fun of(value: String?) = values().find { it.type == value } ?: INFO
        }
    }
}
