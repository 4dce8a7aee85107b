package com.redmadrobot.evnovel.model.network.loyalty

import d7.c_2

/**
 * Every field is nullable with a null default, so an absent "message" stays null.
 */
data class NWSimpleNotification(@field:c_2("message") val message: String? = null)
