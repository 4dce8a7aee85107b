/*
 * Holds payment availability, card support and type-specific extra data; unlike most types here,
 * it is not Serializable.
 */
package app.checkout2

data class PaymentInfo(
    val isPaymentAvailable: Boolean,
    val isCardSupported: Boolean,
    val paymentTypeAdditionalData: PaymentTypeAdditionalData
)
