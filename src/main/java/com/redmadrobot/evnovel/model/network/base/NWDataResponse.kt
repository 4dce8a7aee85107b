/*
 * Generic wrapper whose payload of caller-chosen type sits under "data".
 */
package com.redmadrobot.evnovel.model.network.base

import com.google.gson.annotations.SerializedName

class NWDataResponse<Data>(
    @SerializedName("data")
    val data: Data
)
