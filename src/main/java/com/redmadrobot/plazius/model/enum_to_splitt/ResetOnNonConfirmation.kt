package com.redmadrobot.plazius.model.enum_to_splitt

import d7.c_2

/**
 * Wire values are "ToFirst" and "ToPrevious".
 */
enum class ResetOnNonConfirmation {
    @c_2("ToFirst")
    TO_FIRST,
    @c_2("ToPrevious")
    TO_PREVIOUS
}
