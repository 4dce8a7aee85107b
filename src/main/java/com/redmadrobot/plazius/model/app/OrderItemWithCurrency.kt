/*
 * Pairs one order item with its currency so lists can display it.
 */
package com.redmadrobot.plazius.model.app

import com.redmadrobot.plazius.model.recycler.DisplayableItem

data class OrderItemWithCurrency(val item: OrderItem, val currency: CurrencyInfo) : DisplayableItem
