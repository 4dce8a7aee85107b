/*
 * Forwards each call to the package's extensions and PhoneFormatter, except encode, which calls
 * android.util.Base64 itself; no member holds state.
 */
package app.rx2

import android.util.Base64

/**
 * `ExceptionFactory.create(...)` and the phone helpers of ExceptionFactory.kt / PhoneFormatter.kt
 * called through an object.
 */
object ExceptionFactory {

    /** An Exception with the message and, if given, the cause. */
    fun create(message: String, cause: Throwable? = null): Exception = message.createException(cause)

    /** The stored form "+digits", e.g. "+7 (900) 123-45-67" as "+79001234567". */
    fun formatPhone(phone: String): String = PhoneFormatter.formatPhone(phone)

    /** The digits only, without "+" and formatting, e.g. "+7 (900) 123-45-67" as "79001234567". */
    fun normalizePhone(phone: String): String = phone.stripPhoneFormattingAndPlus()

    /**
     * Calls a different extension than normalizePhone, so the two need not return the same text.
     */
    fun normalizePhoneNumber(phone: String): String = phone.normalizePhoneNumber()

    /** Base64 of the UTF-8 bytes, on one line. */
    fun encode(value: String): String = Base64.encodeToString(value.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
}
