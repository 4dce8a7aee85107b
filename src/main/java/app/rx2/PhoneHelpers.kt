/*
 * Top-level and extension forms of the phone helpers: formatPhone yields "+digits" and
 * normalizePhone yields bare digits.
 */
package app.rx2

/**
 * The phone helpers of PhoneFormatter / ExceptionFactory as top-level functions and extensions,
 * as their callers name them.
 */

/** The stored form "+digits", e.g. "+7 (900) 123-45-67" as "+79001234567". */
fun formatPhone(phone: String): String = PhoneFormatter.formatPhone(phone)

/**
 * JvmName avoids a JVM clash with formatPhone(String) above, which compiles to the same static
 * signature.
 */
@JvmName("formatPhoneOf")
fun String.formatPhone(): String = PhoneFormatter.formatPhone(this)

/** The digits only, without "+" and formatting, e.g. "+7 (900) 123-45-67" as "79001234567". */
fun normalizePhone(phone: String): String = phone.stripPhoneFormattingAndPlus()

/**
 * Renamed for the same clash.
 */
@JvmName("normalizePhoneOf")
fun String.normalizePhone(): String = stripPhoneFormattingAndPlus()
