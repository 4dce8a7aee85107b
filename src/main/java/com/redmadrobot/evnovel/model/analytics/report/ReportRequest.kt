/*
 * Wraps a list of NWReport records, which Gson serializes under the "events" key.
 */
package com.redmadrobot.evnovel.model.analytics.report

import com.google.gson.annotations.SerializedName

class ReportRequest(
    @SerializedName("events")
    val events: List<NWReport>
)
