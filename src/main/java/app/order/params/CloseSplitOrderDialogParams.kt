/*
 * Serializable value holding an organization's id and name plus an order id.
 */
package app.order.params

import java.io.Serializable

data class CloseSplitOrderDialogParams(
    val organizationId: String,
    val organizationName: String,
    val orderId: String
): Serializable
