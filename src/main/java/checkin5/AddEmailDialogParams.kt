/*
 * Carries order and organization ids for an add-email dialog; the two subclasses differ only in
 * the OrderKind they pass up.
 */
package checkin5

import java.io.Serializable

sealed class AddEmailDialogParams(
    val orderId: String,
    val organizationId: String,
    val organizationName: String,
    val type: OrderKind
) : Serializable {

    /**
     * Choosing a subclass fixes type, so callers never pass the kind themselves.
     */
    class SplitOrder(
        orderId: String,
        organizationId: String,
        organizationName: String
    ) : AddEmailDialogParams(orderId, organizationId, organizationName, OrderKind.SPLIT_ORDER)

    class RegularOrder(
        orderId: String,
        organizationId: String,
        organizationName: String
    ) : AddEmailDialogParams(orderId, organizationId, organizationName, OrderKind.REGULAR_ORDER)
}
