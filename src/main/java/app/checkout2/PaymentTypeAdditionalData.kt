/*
 * Three cases of extra payment type data: none, a card with a title and an optional icon, or
 * another type with a title.
 */
package app.checkout2

sealed class PaymentTypeAdditionalData {
    object PaymentTypeEmpty : PaymentTypeAdditionalData()
    data class Card(
        val title: String,
        val cardTypeIcon: Int?
    ) : PaymentTypeAdditionalData()
    data class Other(val title: String) : PaymentTypeAdditionalData()
}
