/*
 * Describes timing metrics as a sealed family of classes, each fixing the metric name it reports
 * under. Every metric has a success class and an error class that shares the same name and adds
 * the Throwable that ended the timing. Metrics tied to an organization put its id, when given,
 * into a one-entry params map under PARAM_ORGANIZATION_ID. Equality, hashing and toString use only
 * the metric name, so a success event and its error twin are equal.
 */
package com.redmadrobot.evnovel.model.analytics

/**
 * The protected constructor limits instances to subclasses such as the nested ones and the table
 * check-in family. params stays null when there is nothing to attach, and throwable is set by the
 * error variants.
 */
sealed class DurationEvent protected constructor(
    val metricName: String,
    val params: Map<String, String>? = null,
    val throwable: Throwable? = null,
) {

    /**
     * Metrics without parameters pass only their name, so params and throwable keep their null
     * defaults.
     */
    class AuthEvent : DurationEvent(TIME_PHONE_ENTER_TO_USER_REGISTER)
    class AuthEventError(throwable: Throwable) :
        DurationEvent(TIME_PHONE_ENTER_TO_USER_REGISTER, throwable = throwable)

    class SmsToMapRenderEvent : DurationEvent(TIME_SMS_ENTERED_TO_MAP_LOADED)
    class SmsToMapRenderEventError(throwable: Throwable) :
        DurationEvent(TIME_SMS_ENTERED_TO_MAP_LOADED, throwable = throwable)

    class MapRenderEvent : DurationEvent(TIME_START_TO_MAP_RENDER)
    class MapRenderEventError(throwable: Throwable) :
        DurationEvent(TIME_START_TO_MAP_RENDER, throwable = throwable)

    class CardAttachEvent : DurationEvent(TIME_CARD_ENTERED_TO_CARD_ATTACHED)
    class CardAttachEventError(throwable: Throwable) :
        DurationEvent(TIME_CARD_ENTERED_TO_CARD_ATTACHED, throwable = throwable)

    /**
     * A null organizationId yields null params rather than an empty map; with organizationId "42",
     * params becomes {organizationId=42}.
     */
    class EmptyOrderToOrderEvent(
        organizationId: String? = null
    ) : DurationEvent(
        metricName = TIME_EMPTY_ORDER_TO_ORDER,
        params = organizationId?.let {
            mapOf(PARAM_ORGANIZATION_ID to it)
        }
    )

    /**
     * This error class takes organizationId before throwable, while the other organization-scoped
     * error classes take throwable first, so positional calls must follow each class's own order.
     */
    class EmptyOrderToOrderEventError(
        organizationId: String?,
        throwable: Throwable
    ) : DurationEvent(
        metricName = TIME_EMPTY_ORDER_TO_ORDER,
        params = organizationId?.let {
            mapOf(PARAM_ORGANIZATION_ID to it)
        },
        throwable = throwable
    )

    class PreorderToMenuEvent(
        organizationId: String? = null
    ) : DurationEvent(
        metricName = TIME_PREORDER_TO_MENU,
        params = organizationId?.let {
            mapOf(PARAM_ORGANIZATION_ID to it)
        }
    )

    class PreorderToMenuEventError(
        throwable: Throwable,
        organizationId: String?
    ) : DurationEvent(
        metricName = TIME_PREORDER_TO_MENU,
        params = organizationId?.let {
            mapOf(PARAM_ORGANIZATION_ID to it)
        },
        throwable = throwable
    )

    class PreorderToChequeEvent(
        organizationId: String? = null
    ) : DurationEvent(
        metricName = TIME_PREORDER_TO_CHEQUE,
        params = organizationId?.let {
            mapOf(PARAM_ORGANIZATION_ID to it)
        }
    )

    class PreorderToChequeEventError(
        throwable: Throwable,
        organizationId: String?
    ) : DurationEvent(
        metricName = TIME_PREORDER_TO_CHEQUE,
        params = organizationId?.let {
            mapOf(PARAM_ORGANIZATION_ID to it)
        },
        throwable = throwable
    )

    class InviteFriendToSplitEvent(
        organizationId: String? = null
    ) : DurationEvent(
        metricName = TIME_USER_CLICK_TO_INVITE_FRIEND_TO_SPLIT,
        params = organizationId?.let {
            mapOf(PARAM_ORGANIZATION_ID to it)
        }
    )

    class InviteFriendToSplitEventError(
        throwable: Throwable,
        organizationId: String?
    ) : DurationEvent(
        metricName = TIME_USER_CLICK_TO_INVITE_FRIEND_TO_SPLIT,
        params = organizationId?.let {
            mapOf(PARAM_ORGANIZATION_ID to it)
        },
        throwable = throwable
    )

    class OrderToChequeEvent(
        organizationId: String? = null
    ) : DurationEvent(
        metricName = TIME_ORDER_TO_CHEQUE,
        params = organizationId?.let {
            mapOf(PARAM_ORGANIZATION_ID to it)
        }
    )

    class OrderToChequeEventError(
        throwable: Throwable,
        organizationId: String?
    ) : DurationEvent(
        metricName = TIME_ORDER_TO_CHEQUE,
        params = organizationId?.let {
            mapOf(PARAM_ORGANIZATION_ID to it)
        },
        throwable = throwable
    )

    class SubOrderToChequeEvent(
        organizationId: String? = null
    ) : DurationEvent(
        metricName = TIME_SUB_ORDER_TO_CHEQUE,
        params = organizationId?.let {
            mapOf(PARAM_ORGANIZATION_ID to it)
        }
    )

    class SubOrderToChequeEventError(
        throwable: Throwable,
        organizationId: String?
    ) : DurationEvent(
        metricName = TIME_SUB_ORDER_TO_CHEQUE,
        params = organizationId?.let {
            mapOf(PARAM_ORGANIZATION_ID to it)
        },
        throwable = throwable
    )

    /**
     * Card and Google Pay tips report under separate metric names, so each payment route is timed
     * apart.
     */
    class TipsByCardToPaymentResultEvent(
        organizationId: String? = null
    ) : DurationEvent(
        metricName = TIME_TIPS_TO_TYP,
        params = organizationId?.let {
            mapOf(PARAM_ORGANIZATION_ID to it)
        }
    )

    class TipsByGPayToPaymentResultEvent(
        organizationId: String? = null
    ) : DurationEvent(
        metricName = TIME_TIPS_TO_TYP_BY_GPAY,
        params = organizationId?.let {
            mapOf(PARAM_ORGANIZATION_ID to it)
        }
    )

    class TipsByCardToPaymentResultEventError(
        throwable: Throwable,
        organizationId: String?
    ) : DurationEvent(
        metricName = TIME_TIPS_TO_TYP,
        params = organizationId?.let {
            mapOf(PARAM_ORGANIZATION_ID to it)
        },
        throwable = throwable
    )

    class TipsByGPayToPaymentResultEventError(
        throwable: Throwable,
        organizationId: String?
    ) : DurationEvent(
        metricName = TIME_TIPS_TO_TYP_BY_GPAY,
        params = organizationId?.let {
            mapOf(PARAM_ORGANIZATION_ID to it)
        },
        throwable = throwable
    )

    companion object {

        // Public so that TableCheckInDurationEvent builds its params with the same key; the metric
        // names below stay private to this class.
        const val PARAM_ORGANIZATION_ID = "organizationId"

        // Several values differ from their constant names, for example TIME_SUB_ORDER_TO_CHEQUE
        // holds timeOrderToChequeSplit; metricName carries the string value, not the constant
        // name.
        private const val TIME_PHONE_ENTER_TO_USER_REGISTER = "timePhoneEnteredToUserRegistered"
        private const val TIME_SMS_ENTERED_TO_MAP_LOADED = "timeSMSEnteredToMapLoaded"
        private const val TIME_START_TO_MAP_RENDER = "timeStartToMapRendered"
        private const val TIME_CARD_ENTERED_TO_CARD_ATTACHED = "timeCardEnteredToCardAttached"
        private const val TIME_EMPTY_ORDER_TO_ORDER = "timeEmptyOrderToOrder"
        private const val TIME_PREORDER_TO_CHEQUE = "timePreorderGoToPayTappedToCheque"
        private const val TIME_PREORDER_TO_MENU = "timePreorderTappedToPreorderMenu"
        private const val TIME_USER_CLICK_TO_INVITE_FRIEND_TO_SPLIT = "timeUserInviteFriendToSplit"
        private const val TIME_SUB_ORDER_TO_CHEQUE = "timeOrderToChequeSplit"
        private const val TIME_ORDER_TO_CHEQUE = "timeOrderToCheque"
        private const val TIME_TIPS_TO_TYP = "timeTipsToTYPByCard"
        private const val TIME_TIPS_TO_TYP_BY_GPAY = "timeTipsToTYPByGooglePay"

    }

    /**
     * Two events are equal when their metric names match, whatever their class, params or
     * throwable: AuthEvent() equals AuthEventError(e) because both use
     * timePhoneEnteredToUserRegistered.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DurationEvent) return false

        if (metricName != other.metricName) return false

        return true
    }

    /**
     * Hashes only metricName, which keeps hashCode consistent with equals for the base family.
     */
    override fun hashCode(): Int {
        return metricName.hashCode()
    }

    /**
     * Produces, for example, "Event: timeStartToMapRendered" for MapRenderEvent; params and
     * throwable are left out.
     */
    override fun toString(): String {
        return "Event: $metricName"
    }

}
