/*
 * Wallet payment outcome read by Gson with the same codes as OrderPaymentResultStatus.
 */
package com.redmadrobot.plazius.model.enum_to_splitt

import com.google.gson.annotations.SerializedName

enum class WalletPaymentResultStatus {
    @SerializedName("0")
    PAYMENT_IN_PROGRESS,
    @SerializedName("1")
    SUCCESS,
    @SerializedName("2")
    ERROR
}
