/*
 * Phone validation state; default is one lazily built shared instance with an empty, invalid phone
 * and no warning.
 */
package com.redmadrobot.plazius.model.app.auth

data class AuthValidationState(
        val isPhoneValid: Boolean,
        val phone: String,
        val warningMessageType: WarningMessageType
) {
    /**
     * Set from isPhoneValid at construction, and copy() sets it again for each new instance.
     */
    val isValid = isPhoneValid

    enum class WarningMessageType { NONE, PHONE_ERROR }

    companion object {
        val default by lazy {
            AuthValidationState(
                    isPhoneValid = false,
                    phone = "",
                    warningMessageType = WarningMessageType.NONE
            )
        }
    }
}
