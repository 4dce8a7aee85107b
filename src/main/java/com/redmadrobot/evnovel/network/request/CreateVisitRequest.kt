/*
 * Gson request body with the user and organization ids and an optional table reference.
 */
package com.redmadrobot.evnovel.network.request

import com.google.gson.annotations.SerializedName
import com.redmadrobot.evnovel.model.app.checkin.TableNumberSource

/**
 * Kotlin names differ from the JSON keys: tableNumber is sent as "tableId" and tableNumberSource
 * as "tableIdKind", and both default to null.
 */
class CreateVisitRequest(@SerializedName("userId") val userId: String,
                         @SerializedName("organizationId") val organizationId: String,
                         @SerializedName("tableId") val tableNumber: String? = null,
                         @SerializedName("tableIdKind") val tableNumberSource: TableNumberSource? = null)
