/*
 * Wraps the messages list, which is null when the JSON has no messages key.
 */
package com.redmadrobot.evnovel.model.network

import com.google.gson.annotations.SerializedName

data class NWEditProfileResult (
        @SerializedName("messages") val messages: List<NWEditProfileMessage>?
)
