/*
 * Builds the OverallState for an order screen (prices, sum label, campaign details, bonus payment
 * limits and flags) from OrderElements, the current PaymentState and the user's bonus selection.
 * createOverallState first derives a ManageBonusesState, then buildOverallState uses that state to
 * pick a LoyaltyResult and computes everything else from it. getPaymentBonusTypes runs in both
 * steps, first with the caller's selection and the hasBonuses flag, then with the state's
 * selection and the chosen loyalty result's flag, so the two calls can return different limits.
 * Nothing is cached between calls; each value is recomputed from the arguments.
 */
package app.order

import app.checkout2.OrderAppliedCampaignsParams
import app.checkout2.OrderSumLabel
import com.redmadrobot.plazius.model.app.CurrencyInfo
import com.redmadrobot.plazius.model.app.OrderElements
import com.redmadrobot.evnovel.model.app.PaymentLimit
import com.redmadrobot.evnovel.model.app.loyalty.LoyaltyResult
import com.redmadrobot.plazius.model.app.loyalty.PrivilegeType
import com.redmadrobot.evnovel.model.app_logic.BonusesCalculationType
import com.redmadrobot.evnovel.model.app_logic.EarnableBonusesCase
import com.redmadrobot.evnovel.model.app_logic.order.PaymentData
import com.redmadrobot.evnovel.model.app_logic.order.getAvailableBonusLimits
import com.redmadrobot.evnovel.model.app_logic.order.hasAvailableMoneyPayment
import com.redmadrobot.evnovel.model.app_logic.order.hasMoneyPayment
import com.redmadrobot.evnovel.model.app_logic.order.isCompleted
import com.redmadrobot.evnovel.model.app_logic.order.order_state.ManageBonusesState
import com.redmadrobot.evnovel.model.app_logic.order.order_state.OverallState
import com.redmadrobot.evnovel.model.app_logic.order.order_state.PaymentState
import com.redmadrobot.evnovel.model.app_logic.order.order_state.isCashChosen
import com.redmadrobot.plazius.model.enum_to_splitt.PaymentTypeCode
import com.redmadrobot.plazius.model.ui_data.check.SelectedBonusType
import ru.evnovel.guestapp.model.payment.PaymentLimitState

/**
 * The bonuses state must be computed before building, because both the loyalty result and the
 * selected limit in buildOverallState depend on which ManageBonusesState was returned.
 */
fun createOverallState(
    elements: OrderElements,
    paymentState: PaymentState,
    getCurrencyByName: (String?, CurrencyInfo) -> CurrencyInfo,
    selectedBonusType: SelectedBonusType = SelectedBonusType.nothing,
): OverallState = buildOverallState(
    elements,
    getManageBonusesState(selectedBonusType, elements, paymentState),
    paymentState,
    getCurrencyByName,
)

/**
 * Maps the state to a calculation type, then returns the loyalty result of the first earnable case
 * with that type. It returns null when the list is null or no case matches. For example,
 * HasBonuses with an unchecked selection maps to ROUBLES, the same as WithoutBonuses.
 */
private fun getLoyaltyResult(
    bonusesManageState: ManageBonusesState,
    earnableBonuses: List<EarnableBonusesCase>?,
): LoyaltyResult? {
    val bonusesType = when (bonusesManageState) {
        is ManageBonusesState.HasBonuses -> when {
            bonusesManageState.selectedBonusType.isChecked -> BonusesCalculationType.ROUBLES_AND_BONUSES
            else -> BonusesCalculationType.ROUBLES
        }

        is ManageBonusesState.OnlyBonuses -> BonusesCalculationType.BONUSES
        is ManageBonusesState.WithoutBonuses -> BonusesCalculationType.ROUBLES
    }

    // If several cases share a calcType, only the first one counts.
    return earnableBonuses?.firstOrNull {
        it.calcType == bonusesType
    }?.loyaltyResult
}

private fun getManageBonusesState(
    selectedBonusType: SelectedBonusType,
    elements: OrderElements,
    paymentState: PaymentState,
): ManageBonusesState {
    // The filter and the mapped value test the same flag, so this is true exactly when some
    // earnable case allows Evnovel bonuses, and false when the list is null or empty.
    val hasBonuses = elements.earnableBonuses
        ?.firstOrNull { it.loyaltyResult.canBePaidWithEvnovelBonuses }
        ?.loyaltyResult
        ?.canBePaidWithEvnovelBonuses
        ?: false

    // This call uses the caller's raw selection, so the selected limit here can differ from the
    // one buildOverallState computes later.
    val paymentBonusTypes = getPaymentBonusTypes(elements.paymentData, selectedBonusType, paymentState, hasBonuses)

    return when {
        // Branch order matters. When no money payment is available, the second branch is taken
        // whether or not any bonus limits exist.
        paymentBonusTypes.available.isNullOrEmpty() && elements.paymentData.hasAvailableMoneyPayment() -> {
            ManageBonusesState.WithoutBonuses()
        }

        !elements.paymentData.hasAvailableMoneyPayment() -> {
            // OnlyBonuses is always marked checked. When no limit was selected, the code and
            // amount come out null and 0.
            ManageBonusesState.OnlyBonuses(
                SelectedBonusType(
                    paymentBonusTypes.selected?.paymentTypeCode,
                    true,
                    paymentBonusTypes.selected?.maxLimit ?: 0
                )
            )
        }

        else -> {
            // The caller's selection is kept as is, even when no available limit matches it.
            ManageBonusesState.HasBonuses(
                selectedBonusType
            )
        }
    }
}

private fun buildOverallState(
    elements: OrderElements,
    bonusesManageState: ManageBonusesState,
    paymentState: PaymentState,
    getCurrencyByName: (String?, CurrencyInfo) -> CurrencyInfo,
): OverallState {
    val paymentData = elements.paymentData
    val order = paymentData.order

    // A null list becomes empty, so the isNotEmpty check and OverallState always receive a list.
    val earnableBonuses = elements.earnableBonuses ?: emptyList()

    // When no earnable case matches the state's calculation type, the order's own loyalty result
    // is used, and its flag decides the limits below.
    val bonuses = getLoyaltyResult(bonusesManageState, earnableBonuses) ?: elements.loyaltyResult

    // Only HasBonuses passes a selection. OnlyBonuses and WithoutBonuses pass null, so for them a
    // limit is picked only by the first-available fallback when the order has no money payment.
    val paymentBonusTypes = getPaymentBonusTypes(
        paymentData,
        (bonusesManageState as? ManageBonusesState.HasBonuses)?.selectedBonusType,
        paymentState,
        bonuses.canBePaidWithEvnovelBonuses,
    )
    val availableLimits = paymentBonusTypes.available
    val selectedLimit = paymentBonusTypes.selected

    // The state's selection is reported only if a limit was actually selected and the selection is
    // checked. Otherwise it reports nothing.
    val selectedBonus = when {
        selectedLimit != null &&
            bonusesManageState is ManageBonusesState.HasBonuses &&
            bonusesManageState.selectedBonusType.isChecked -> bonusesManageState.selectedBonusType

        selectedLimit != null && bonusesManageState is ManageBonusesState.OnlyBonuses ->
            if (bonusesManageState.selectedBonusType.isChecked) bonusesManageState.selectedBonusType else SelectedBonusType.nothing

        else -> SelectedBonusType.nothing
    }

    val orderPrice = order.orderFullSum
    val finalPrice = order.orderSumToPay
    // Example: sum to pay 1000 with a checked HasBonuses selection whose limit has maxLimit 300
    // gives 700. OnlyBonuses never subtracts.
    val finalPriceWithDiscount = when {
        selectedLimit != null &&
            bonusesManageState is ManageBonusesState.HasBonuses &&
            bonusesManageState.selectedBonusType.isChecked -> finalPrice - selectedLimit.maxLimit

        else -> finalPrice
    }

    // Getting-round case: getPaymentBonusTypes drops SPASIBO_BONUS limits when cash is chosen, so
    // this reads the available limits before that removal.
    val isPaidWithBonuses = paymentState.isCashChosen() &&
        paymentData.getAvailableBonusLimits(bonuses.canBePaidWithEvnovelBonuses)
            ?.any { it.paymentTypeCode == PaymentTypeCode.SPASIBO_BONUS } == true

    // True while the order is open and at least one limit remains after the cash-time
    // SPASIBO_BONUS removal.
    val isPaymentCash = !order.isCompleted() && !availableLimits.isNullOrEmpty()

    // Spending is offered only while the order is open, bonuses can be added, earnable cases
    // exist, SPASIBO_BONUS is not the selected limit and the organization supports Evnovel
    // loyalty.
    val canSpendBonuses = !order.isCompleted() &&
        bonuses.bonusesCanBeAdded &&
        earnableBonuses.isNotEmpty() &&
        selectedLimit?.paymentTypeCode != PaymentTypeCode.SPASIBO_BONUS &&
        paymentData.organization.supportsEvnovelLoyality()

    // Searches all limits, not just the available ones, so a limit in the UNAVAILABLE state can
    // still be found here.
    val spasiboPaymentLimit =
        paymentData.limits.firstOrNull { it.paymentTypeCode == PaymentTypeCode.SPASIBO_BONUS }

    // False when the order is completed or no SPASIBO_BONUS limit exists.
    val isEvnovelBonusesUnavailable =
        !order.isCompleted() && spasiboPaymentLimit?.state == PaymentLimitState.UNAVAILABLE

    val loyaltyNotifications = bonuses.notifications
    val marketingCampaignsResult = bonuses.marketingCampaignsResult

    // Branches are tried top-down. Example: with orderPrice 1000, finalPrice 900 and no campaigns,
    // the label is TotalDiscount without notifications and TotalDiscountWithImage with them. A
    // discount with campaigns but no notifications falls through to Total.
    val orderSumLabel: OrderSumLabel =
        when {
            finalPrice < orderPrice &&
                marketingCampaignsResult.isNullOrEmpty() &&
                loyaltyNotifications == null -> {
                OrderSumLabel.TotalDiscount
            }
            finalPrice < orderPrice &&
                marketingCampaignsResult.isNullOrEmpty() &&
                loyaltyNotifications != null -> {
                OrderSumLabel.TotalDiscountWithImage
            }
            finalPrice < orderPrice &&
                !marketingCampaignsResult.isNullOrEmpty() &&
                loyaltyNotifications != null -> {
                OrderSumLabel.TotalDiscountWithImage
            }
            finalPrice < orderPrice &&
                loyaltyNotifications != null &&
                !marketingCampaignsResult.isNullOrEmpty() &&
                marketingCampaignsResult
                    .flatMap { it.notifications ?: emptyList() }
                    .find { it.privilegeType == PrivilegeType.DISCOUNT } != null -> {
                OrderSumLabel.TotalDiscountWithImage
            }
            // No discount applied, but campaigns without a discount privilege are shown
            finalPrice == orderPrice &&
                loyaltyNotifications != null &&
                !marketingCampaignsResult.isNullOrEmpty() &&
                marketingCampaignsResult
                    .flatMap { it.notifications ?: emptyList() }
                    .find { it.privilegeType == PrivilegeType.DISCOUNT } == null -> {
                OrderSumLabel.TotalWithImage
            }
            else -> OrderSumLabel.Total
        }

    // Campaign params exist only when loyalty notifications are present. Campaign notification
    // lists that are null are skipped when flattening.
    val appliedCampaignsParams = when (loyaltyNotifications) {
        null -> null
        else -> OrderAppliedCampaignsParams(
            title = loyaltyNotifications.title,
            notifications = bonuses.marketingCampaignsResult.flatMap {
                it.notifications ?: emptyList()
            },
            organization = elements.paymentData.organization,
            organizationPolicy = loyaltyNotifications.organizationPolicy,
            campaignsPolicy = loyaltyNotifications.campaignsPolicy,
            availableCampaigns = loyaltyNotifications.availableCampaigns,
            orderId = paymentData.orderId
        )
    }

    val uncompletedOrder = !order.isCompleted()

    // The callback receives the order's currency name together with the organization's currency as
    // its second argument.
    val currency = paymentData.order.getCurrency { name ->
        getCurrencyByName(name, paymentData.organization.currency)
    }

    // Arguments are positional, so their order must match OverallState's constructor. Several
    // adjacent Booleans would silently swap if reordered.
    return OverallState(
        orderPrice,
        finalPrice,
        orderSumLabel,
        appliedCampaignsParams,
        finalPriceWithDiscount,
        uncompletedOrder,
        availableLimits,
        selectedLimit,
        isPaymentCash,
        earnableBonuses,
        canSpendBonuses,
        isEvnovelBonusesUnavailable,
        isPaidWithBonuses,
        bonusesManageState,
        currency,
        selectedBonus,
    )
}

private fun getPaymentBonusTypes(
    paymentData: PaymentData,
    selectedBonusType: SelectedBonusType?,
    paymentState: PaymentState,
    canBePaidWithEvnovelBonuses: Boolean,
): PaymentBonusTypes {
    // When no limits are returned, both available and selected in the result are null.
    val availableLimitsMutable = paymentData.getAvailableBonusLimits(canBePaidWithEvnovelBonuses)?.toMutableList()
    // SPASIBO_BONUS limits are dropped only while cash is chosen. All other limits are kept.
    availableLimitsMutable?.removeAll {
        it.paymentTypeCode == PaymentTypeCode.SPASIBO_BONUS && paymentState.isCashChosen()
    }
    return PaymentBonusTypes(
        availableLimitsMutable,
        when (paymentData.hasMoneyPayment()) {
            // With a money payment, the limit must match the selected type and the selection must
            // be checked. Without one, the first remaining limit is chosen automatically.
            true -> availableLimitsMutable?.firstOrNull {
                it.paymentTypeCode == selectedBonusType?.type && selectedBonusType.isChecked
            }

            else -> availableLimitsMutable?.firstOrNull()
        }
    )
}

/**
 * selected is either null or an element of available, since both come from the same filtered list.
 */
private data class PaymentBonusTypes(
    val available: MutableList<PaymentLimit>?,
    val selected: PaymentLimit?,
)
