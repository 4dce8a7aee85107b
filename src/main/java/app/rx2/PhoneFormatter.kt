/*
 * Every non-digit goes, a leading plus included, and one plus is prefixed.
 */
package app.rx2

/**
 * A phone number in its one stored form: "+" and the digits, e.g. "79001234567" as "+79001234567".
 */
object PhoneFormatter {

    fun formatPhone(phone: String): String = "+" + phone.filter { it.isDigit() }
}
