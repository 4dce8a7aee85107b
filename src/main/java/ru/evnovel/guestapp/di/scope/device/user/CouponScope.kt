package ru.evnovel.guestapp.di.scope.device.user

import javax.inject.Scope

/**
 * Bindings live as long as one coupon screen (CouponComponent).
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class CouponScope
