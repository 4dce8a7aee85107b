package com.redmadrobot.evnovel.model.app.checkin

import com.google.gson.annotations.SerializedName

/**
 * Each constant is serialized under its SerializedName string, not its Kotlin name.
 */
enum class TableNumberSource {
    @SerializedName("table") 
    TABLE,
    @SerializedName("nfc") 
    NFC,
    @SerializedName("qr") 
    QR
}
