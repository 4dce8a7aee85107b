/*
 * Holds the result of validating an entered phone number, plus which warning to show.
 */
package ru.evnovel.guestapp.model.auth

data class AuthValidationState(
    val isPhoneValid: Boolean,
    val phone: String,
    val warningMessageType: WarningMessageType
) {

    val isValid
        get() = isPhoneValid

    enum class WarningMessageType {
        NONE,
        PHONE_ERROR
    }

    companion object {
        /**
         * Built on first access with an empty phone, marked not valid, and no warning shown.
         */
        val default by lazy {
            AuthValidationState(isPhoneValid = false, phone = "", warningMessageType = WarningMessageType.NONE)
        }
    }
}
