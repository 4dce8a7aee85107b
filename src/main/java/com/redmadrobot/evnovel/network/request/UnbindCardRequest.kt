/*
 * Request body holding one nullable organization id, serialized by Gson as "organizationId".
 */
package com.redmadrobot.evnovel.network.request

import com.google.gson.annotations.SerializedName

/**
 * A null organizationId is omitted from the JSON under Gson's default settings.
 */
class UnbindCardRequest (@SerializedName("organizationId") val organizationId: String?)
