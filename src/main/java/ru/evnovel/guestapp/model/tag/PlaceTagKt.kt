/*
 * Helpers that turn price tags into symbol strings or levels, and check tag collections for card
 * payment and loyalty.
 */
@file:JvmName("PlaceTagKt")

package ru.evnovel.guestapp.model.tag

fun PlaceTag.getCostRateString(currencySymbol: String): String = when (id) {
    PlaceTag.LOWEST_COST_RATE -> currencySymbol.repeat(1)
    PlaceTag.LOW_COST_RATE -> currencySymbol.repeat(2)
    PlaceTag.HIGH_COST_RATE -> currencySymbol.repeat(3)
    PlaceTag.HIGHEST_COST_RATE -> currencySymbol.repeat(4)
    else -> throw IllegalArgumentException()
}

/**
 * Gives the index in costRates, so id 11285 gives 2; a PRICE tag outside that list gives -1, and
 * any other type gives null.
 */
fun PlaceTag.toCostRateInt(): Int? = when (type) {
    PlaceTag.Type.PRICE -> PlaceTag.costRates.indexOf(id)
    else -> null
}

/**
 * False whenever a CARD_PAYMENT_UNAVAILABLE tag is present, even alongside CARD_PAYMENT_SERVICE;
 * an empty list gives false.
 */
fun List<PlaceTag>.hasCardPayment() = firstOrNull { it.id == PlaceTag.CARD_PAYMENT_UNAVAILABLE } == null &&
        firstOrNull { it.id == PlaceTag.CARD_PAYMENT_SERVICE } != null

fun Map<Int, PlaceTag>.hasLoyalty() = this[PlaceTag.LOYALTY_BONUS] != null
