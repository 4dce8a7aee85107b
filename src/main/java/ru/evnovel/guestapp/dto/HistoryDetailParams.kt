/*
 * Bundles an order's id with its organization and currency info into one Serializable value.
 */
package ru.evnovel.guestapp.dto

import com.redmadrobot.plazius.model.app.CurrencyInfo
import java.io.Serializable

data class HistoryDetailParams(
    val orderId: String,
    val organizationId: String,
    val organizationName: String,
    val currencyInfo: CurrencyInfo,
) : Serializable
