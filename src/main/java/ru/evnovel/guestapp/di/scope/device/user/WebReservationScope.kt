package ru.evnovel.guestapp.di.scope.device.user

import javax.inject.Scope

/**
 * Bindings live as long as the web booking screen (WebReservationComponent).
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class WebReservationScope
