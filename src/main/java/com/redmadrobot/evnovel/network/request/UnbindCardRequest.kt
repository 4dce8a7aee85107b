package com.redmadrobot.evnovel.network.request

import d7.c_2

/**
 * Card unbinding request; organizationId is nullable, so callers may omit it.
 */
class UnbindCardRequest (@c_2("organizationId") val organizationId: String?)
