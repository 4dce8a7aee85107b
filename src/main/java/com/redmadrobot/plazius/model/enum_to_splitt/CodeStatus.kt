package com.redmadrobot.plazius.model.enum_to_splitt

import d7.c_2

/**
 * Wire values are the annotation strings, not the constant names; renaming a constant is safe,
 * changing a string is not.
 */
enum class CodeStatus {
    @c_2("ok")
    VALIDATED,
    @c_2("invalidCode")
    INVALID_CODE,
    @c_2("tryCountExceeded")
    TRY_COUNT_EXCEEDED
}
