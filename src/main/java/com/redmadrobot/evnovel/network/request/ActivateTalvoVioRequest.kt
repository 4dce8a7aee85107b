/*
 * Gson request body carrying only the user id, under the JSON key "userId".
 */
package com.redmadrobot.evnovel.network.request

import com.google.gson.annotations.SerializedName

class ActivateTalvoVioRequest(@SerializedName("userId") val userId: String)
