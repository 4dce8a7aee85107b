/*
 * Models what the coupon screen can be told to render; ShowCoupon carries ready-made title,
 * expiration and usage texts.
 */
package ru.evnovel.guestapp.ui.features.coupon

import app.resources2.ResourceManager
import ru.evnovel.guestapp.core.model.Coupon

sealed class CouponScreenAction {
    class ShowCoupon(
        val title: String,
        val expirationDates: String,
        val howToWork: String
    ) : CouponScreenAction()
}

/**
 * Maps a Coupon to ShowCoupon: the name becomes the title, the description becomes the usage text,
 * and the expirations go through CouponDataProducer as newline-joined lines.
 */
fun Coupon.toCouponScreenAction(resourceManager: ResourceManager): CouponScreenAction.ShowCoupon {
    return CouponScreenAction.ShowCoupon(
        this.name,
        CouponDataProducer.produceExpirationDates(this, resourceManager),
        description
    )
}
