package com.redmadrobot.plazius.model.enum_to_splitt

import d7.c_2

/**
 * Here "0" means success, unlike the status enums where "0" means in progress.
 */
enum class ScanResultStatus {
    @c_2("0")
    SUCCESS,
    @c_2("1")
    ERROR
}
