package com.redmadrobot.evnovel.model.app.checkin

import json.SerialKey

/**
 * Each constant is serialized under its SerialKey string, not its Kotlin name.
 */
enum class TableNumberSource {
    @SerialKey("table") 
    TABLE,
    @SerialKey("nfc") 
    NFC,
    @SerialKey("qr") 
    QR
}
