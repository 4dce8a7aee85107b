/*
 * Builds Android intents that start check-in or order flows for an organization, from either an
 * OrganizationCheckInInfo or a Place or ShortPlace converted into one. createIntent picks the
 * target screen from the resolved check-in type and from whether an order is being updated with a
 * visit or a table. The place entry points convert the place first, mapping its tags to feature
 * codes, and then always open CheckInActivity with the main check-in type.
 */
package app.checkin5

import android.content.Context
import android.content.Intent
import com.redmadrobot.evnovel.model.app.MilaLia
import com.redmadrobot.evnovel.model.app.checkin.CheckInType
import com.redmadrobot.evnovel.model.app.checkin.OrganizationCheckInInfo
import com.redmadrobot.evnovel.model.app.checkin.TableNumber
import com.redmadrobot.evnovel.model.common.Url
import com.redmadrobot.plazius.model.enum_to_splitt.OrganizationFeatureCode
import com.redmadrobot.evnovel.ui.activity.checkin.CheckInActivity
import app.rx2.CollectionsUtils
import app.rx2.CurrencyDefaults
import checkin5.CheckInParams
import checkin5.OrderUpdatingParams
import checkin5.OrderWaitingParams
import ru.evnovel.guestapp.model.place.Place
import ru.evnovel.guestapp.model.place.ShortPlace
import ru.evnovel.guestapp.model.tag.PlaceTag
import ru.evnovel.guestapp.presentation.Router

/**
 * The defaults describe a plain check-in with no order update, table, visit or forced type, so
 * createIntent(context, org) opens the organization's main check-in flow.
 */
fun createIntent(
    context: Context,
    organization: OrganizationCheckInInfo,
    updateOrder: Boolean = false,
    tableNumber: TableNumber? = null,
    milaLia: MilaLia? = null,
    type: CheckInType? = null,
): Intent {
    // An explicit type overrides the organization's main type; for example, type = null with
    // mainCheckInType TABLE takes the TABLE branch below.
    val checkInType = type ?: organization.mainCheckInType

    // Both CheckInActivity branches use these params; fromSplash copies updateOrder, and
    // forceCheckInType is computed from the type argument, not from the resolved checkInType.
    val params = CheckInParams(
        organization = organization,
        checkInType = checkInType,
        fromSplash = updateOrder,
        tableNumber = tableNumber,
        milaLia = milaLia,
        forceCheckInType = CollectionsUtils.isNotNull(type)
    )

    // The when is used as a value and has no else branch, so it must name every CheckInType, and a
    // new type will not compile until it gets a case here.
    return when (checkInType) {
        CheckInType.RPK,
        CheckInType.CHEQUE_CODE -> {
            CheckInActivity.createIntent(context, params)
        }

        CheckInType.TABLE -> {
            when {
                // The visit is tested first, so with updateOrder true and both milaLia and
                // tableNumber set, the order updating screen is chosen over the order waiting
                // screen.
                updateOrder && milaLia != null -> {
                    Router.getOrderUpdatingScreenIntent(
                        context,
                        OrderUpdatingParams(
                            orderId = milaLia.order.id,
                            visitId = milaLia.id,
                            isFromSplash = updateOrder,
                            isSubOrder = milaLia.order.isSubOrder,
                            organizationCheckInInfo = organization
                        )
                    )
                        .apply {
                            // Assigning flags replaces any flags already set on the returned
                            // intent, so only CLEAR_TOP remains.
                            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                        }
                }

                // This branch is reached only when there is no visit, so a table number alone
                // leads to the waiting screen for that table.
                updateOrder && tableNumber != null -> {
                    Router.getOrderWaitingScreenIntent(
                        context,
                        OrderWaitingParams(
                            tableNumber = tableNumber,
                            isFromSplash = updateOrder,
                            organizationCheckInInfo = organization
                        )
                    )
                        .apply {
                            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                        }
                }

                else -> {
                    // This covers updateOrder false, and also updateOrder true with neither a
                    // visit nor a table number; both fall back to the ordinary check-in screen.
                    CheckInActivity.createIntent(context, params)
                }
            }
        }
    }
}


/**
 * Unlike createIntent, this ignores the check-in type when choosing the screen: even a TABLE main
 * type opens CheckInActivity, with no table, no visit and fromSplash false.
 */
private fun createCheckInIntent(
    context: Context,
    info: OrganizationCheckInInfo,
): Intent {
    val mainType = info.mainCheckInType
    val params = CheckInParams(
        organization = info,
        checkInType = mainType,
        fromSplash = false,
        tableNumber = null,
        milaLia = null
    )
    return CheckInActivity.createIntent(context, params)
}

fun createIntentFromPlace(
    context: Context,
    place: Place,
): Intent = createCheckInIntent(context, place.toCheckInInfo())

fun createIntentFromShortPlace(
    context: Context,
    place: ShortPlace,
): Intent = createCheckInIntent(context, place.toShortCheckInInfo())

/**
 * A missing idEvnovel yields an empty id and a missing currency falls back to the app default, so
 * conversion does not fail on those fields; features come from the tag map's values in the map's
 * iteration order.
 */
private fun Place.toCheckInInfo() = OrganizationCheckInInfo(
    id = idEvnovel.orEmpty(),
    name = name,
    logoImageUrl = logoUrl?.let(::Url),
    currency = currency ?: CurrencyDefaults.defaultCurrency(),
    supportedFeatures = tags
        .values
        .toList()
        .mapFeatureCodes()
)

/**
 * This repeats the field mapping of Place.toCheckInInfo for ShortPlace, so both models convert the
 * same way.
 */
private fun ShortPlace.toShortCheckInInfo() = OrganizationCheckInInfo(
    id = idEvnovel.orEmpty(),
    name = name,
    logoImageUrl = logoUrl?.let(::Url),
    currency = currency ?: CurrencyDefaults.defaultCurrency(),
    supportedFeatures = tags
        .values
        .toList()
        .mapFeatureCodes()
)

// Maps place tag ids to organization feature codes; tags with other ids are skipped.
private fun List<PlaceTag>.mapFeatureCodes(): List<OrganizationFeatureCode> {
    // Input order is kept and duplicates are not removed; for example, tags with ids 121, 7, 124,
    // 121 give CHECK_IN_TABLE, SPLIT_ORDER, CHECK_IN_TABLE.
    return buildList {
        this@mapFeatureCodes.forEach { tag ->
            val code = when (tag.id) {
                3 -> OrganizationFeatureCode.RESERVATION
                100 -> OrganizationFeatureCode.PRE_ORDER
                120 -> OrganizationFeatureCode.CHEQUE_CODE
                121 -> OrganizationFeatureCode.CHECK_IN_TABLE
                122 -> OrganizationFeatureCode.RPK_CODE
                123 -> OrganizationFeatureCode.RPK_CODE_WITH_BARCODE
                124 -> OrganizationFeatureCode.SPLIT_ORDER
                125 -> OrganizationFeatureCode.SPLIT_INVITE
                else -> null
            }
            code?.let { add(it) }
        }
    }
}
