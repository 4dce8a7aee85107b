/*
 * List row pairing a Coupon with date text and a possibly styled balance.
 */
package ru.evnovel.guestapp.ui_data.place

import com.redmadrobot.plazius.model.recycler.DisplayableItem

import ru.evnovel.guestapp.core.model.Coupon

data class CouponListItem(
    val coupon: Coupon,
    val balance: CharSequence,
    val date: String
) : DisplayableItem
