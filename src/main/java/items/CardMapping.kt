/*
 * Copies the four card payment fields from a card result row into the recycler item that displays
 * it.
 */
package items

import app.checkout.PaymentResultRowItem

fun PaymentResultRowItem.CardItem.toPaymentResultRawCardItem(): PaymentResultRawCardItem = PaymentResultRawCardItem(
        cardDescription = this.cardDescription,
        cardPaymentSystem = this.cardPaymentSystem,
        sum = this.sum,
        currency = this.currency
)
