/*
 * Shows a preorder's phone number as a plain text list item.
 */
package items

import app.checkout.PreorderPhoneItem

fun PreorderPhoneItem.toTextItem(): TextItem = TextItem(
        text = this.phone
)
