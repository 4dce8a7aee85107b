/*
 * Value-equal wrapper around a phone number, which may be null.
 */
package app.checkout

data class PreorderPhoneItem(val phone: String?)
