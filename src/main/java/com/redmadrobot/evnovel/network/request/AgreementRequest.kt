/*
 * Gson request body that wraps a list of Agreement entries under the "agreements" key.
 */
package com.redmadrobot.evnovel.network.request

import com.google.gson.annotations.SerializedName

class AgreementRequest(@SerializedName("agreements") val agreements: List<Agreement>)
