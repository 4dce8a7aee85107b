/*
 * Builds the JSON request strings for a card payment sheet and reads the payment token out of its
 * response. Every public builder parses a fresh copy of the shared version header and adds a card
 * payment method. The ready-to-pay request stops there. The order and tips requests also attach
 * tokenization specs, which differ only in merchant id, plus transaction and merchant info.
 */
package ru.evnovel.guestapp.model.converter.google_pay

import org.json.JSONArray
import org.json.JSONObject

object GooglePayConverter {

    private const val GATEWAY = "sberbank"
    private const val GATEWAY_MERCHANT_ID = "YOUR_GATEWAY_MERCHANT_ID"
    private const val GATEWAY_TIPS_MERCHANT_ID = "YOUR_TIPS_GATEWAY_MERCHANT_ID"
    private const val MERCHANT_NAME = "Example Merchant"

    private const val PAYMENT_GATEWAY_TYPE = "PAYMENT_GATEWAY"
    private const val TOTAL_PRICE_STATUS = "FINAL"
    private const val TYPE_CARD = "CARD"

    private val ALLOWED_CARD_NETWORKS = listOf("MASTERCARD", "VISA")
    private val ALLOWED_CARD_METHODS = listOf("CRYPTOGRAM_3DS")

    /**
     * Kept as a string, so each builder parses its own JSONObject, and puts made for one request
     * never leak into the next.
     */
    private val BASE_REQUEST by lazy {
        JSONObject().apply {
            put("apiVersion", 2)
            put("apiVersionMinor", 0)
        }.toString()
    }

    /**
     * Returns a new object on each call, so the order and tips variants can add
     * tokenizationSpecification without altering each other or the ready-to-pay request.
     */
    private fun getBasePaymentMethod(): JSONObject = JSONObject().apply {
        put("type", TYPE_CARD)
        put("parameters", JSONObject().apply {
            put("allowedAuthMethods", JSONArray(ALLOWED_CARD_METHODS))
            put("allowedCardNetworks", JSONArray(ALLOWED_CARD_NETWORKS))
        })
    }

    private fun getGatewaySpecs(merchantId: String) = JSONObject().apply {
        put("type", PAYMENT_GATEWAY_TYPE)
        put("parameters", JSONObject().apply {
            put("gateway", GATEWAY)
            put("gatewayMerchantId", merchantId)
        })
    }

    private fun getOrderPaymentMethod(): JSONObject = getBasePaymentMethod().apply {
        put("tokenizationSpecification", getGatewaySpecs(GATEWAY_MERCHANT_ID))
    }

    private fun getTipsPaymentMethod(): JSONObject = getBasePaymentMethod().apply {
        put("tokenizationSpecification", getGatewaySpecs(GATEWAY_TIPS_MERCHANT_ID))
    }

    /**
     * One shared instance is nested into every order and tips request, so any change to it would
     * show up in all of them.
     */
    private val MERCHANT_INFO: JSONObject by lazy {
        JSONObject().apply {
            put("merchantName", MERCHANT_NAME)
        }
    }

    /**
     * Values are inserted verbatim, with no formatting or checks: price "150.00" and currency
     * "RUB" appear exactly as given.
     */
    private fun getTransactionInfoForRequest(price: String, currencyName: String): JSONObject = JSONObject().apply {
        put("totalPrice", price)
        put("totalPriceStatus", TOTAL_PRICE_STATUS)
        put("currencyCode", currencyName)
    }

    fun getOrderTokenRequestJson(price: String, currencyName: String): String {
        return JSONObject(BASE_REQUEST).apply {
            put("allowedPaymentMethods", JSONArray().put(getOrderPaymentMethod()))
            put("transactionInfo", getTransactionInfoForRequest(price, currencyName))
            put("merchantInfo", MERCHANT_INFO)
        }.toString()
    }

    /**
     * Carries only allowed auth methods and card networks, with no tokenization, transaction or
     * merchant info.
     */
    fun getReadyToPayRequestJson(): String {
        return JSONObject(BASE_REQUEST).apply {
            put("allowedPaymentMethods", JSONArray().put(getBasePaymentMethod()))
        }.toString()
    }

    fun getTipsTokenRequestJson(price: String, currencyName: String): String {
        return JSONObject(BASE_REQUEST).apply {
            put("allowedPaymentMethods", JSONArray().put(getTipsPaymentMethod()))
            put("transactionInfo", getTransactionInfoForRequest(price, currencyName))
            put("merchantInfo", MERCHANT_INFO)
        }.toString()
    }

    /**
     * Walks paymentMethodData, then tokenizationData, then token; a missing key or non-JSON input
     * raises JSONException.
     */
    fun getTokenFromResponseJson(responseData: String): String {
        return JSONObject(responseData)
            .getJSONObject("paymentMethodData")
            .getJSONObject("tokenizationData")
            .getString("token")
    }

}
