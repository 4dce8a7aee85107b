/*
 * Serializable input for a split-order flow, whose splitReturnParams may hold any ReturnParams
 * case.
 */
package app.order.params

import com.redmadrobot.evnovel.model.app.checkin.CheckInType
import com.redmadrobot.evnovel.model.app.checkin.OrganizationCheckInInfo
import java.io.Serializable

/**
 * splitSource falls back to TABLE when callers omit it, and visitId may be null.
 */
data class SplitOrderParams(
    val orderId: String,
    val visitId: String?,
    val checkInType: CheckInType,
    val isSplitActivationNeeded: Boolean,
    val splitReturnParams: ReturnParams,
    val organizationCheckInInfo: OrganizationCheckInInfo,
    val splitSource: SplitSource = SplitSource.TABLE
) : Serializable
