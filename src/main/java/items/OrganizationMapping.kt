/*
 * Builds an organization order item from an order history entry's organization info and order id.
 */
package items

import app.checkout.OrderHistoryItem

fun OrderHistoryItem.toOrganizationOrderItem(): OrganizationOrderItem = OrganizationOrderItem(
    organizationInfo = this.organizationInfo,
    orderId = this.orderId
)
