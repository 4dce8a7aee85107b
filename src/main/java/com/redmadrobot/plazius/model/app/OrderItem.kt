/*
 * One order line with fractional quantity, integer total price and an optional currency name; it
 * can also be displayed as an item.
 */
package com.redmadrobot.plazius.model.app

import com.redmadrobot.plazius.model.recycler.DisplayableItem

import java.io.Serializable

data class OrderItem(val name: String, val quantity: Double, val totalPrice: Int, val currencyName: String?) :
    Serializable, DisplayableItem
