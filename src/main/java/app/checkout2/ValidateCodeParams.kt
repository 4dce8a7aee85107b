/*
 * Serializable data carrier for an order id and two card-related flags.
 */
package app.checkout2

import java.io.Serializable

data class ValidateCodeParams(
        val isCardAttached: Boolean,
        val showLinkCardHint: Boolean,
        val orderId: String
) : Serializable
