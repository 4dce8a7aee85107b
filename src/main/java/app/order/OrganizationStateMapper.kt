/*
 * Copies the organization's name, address and logo URL into display state; logoUrl is null when
 * there is no logo image.
 */
package app.order

import com.redmadrobot.evnovel.model.app_logic.order.PaymentData
import com.redmadrobot.evnovel.model.app_logic.order.order_state.OrganizationState

fun PaymentData.toOrganizationState() =
    OrganizationState(
        name = organization.name,
        address = organization.address,
        logoUrl = organization.logoImageUrl?.value,
    )
