/*
 * Gson request body with the user id and an optional NWWalletPayment list, which is null unless
 * the caller passes one.
 */
package com.redmadrobot.evnovel.network.request

import com.google.gson.annotations.SerializedName
import com.redmadrobot.evnovel.model.network.NWWalletPayment

class CalculateBonusesForOrderRequest(@SerializedName("userId") val userId: String,
                                      @SerializedName("walletPayments") val walletPayments: List<NWWalletPayment>? = null)
