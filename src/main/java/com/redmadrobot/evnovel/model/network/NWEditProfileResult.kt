package com.redmadrobot.evnovel.model.network

import json.SerializedName

/**
 * A null list means the key was absent, distinct from an empty list.
 */
data class NWEditProfileResult (
        @SerializedName("messages") val messages: List<NWEditProfileMessage>?
)
