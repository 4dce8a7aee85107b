/*
 * Copies the row type, amount and currency from a plain payment result row into its display item.
 */
package items

import app.checkout.PaymentResultRowItem

fun PaymentResultRowItem.Item.toPaymentResultRawItem(): PaymentResultRawItem = PaymentResultRawItem(
        paymentResultRowType = this.paymentResultRowType,
        sum = this.sum,
        currency = this.currency
)
