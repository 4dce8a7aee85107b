package ru.evnovel.guestapp.di.scope.device.user

import javax.inject.Scope

/**
 * Bindings live as long as the reservations list (ReservationsHistoryComponent).
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ReservationsHistoryScope
