package ru.evnovel.guestapp.di.scope.device.user

import javax.inject.Scope

/**
 * Bindings live as long as one season ticket screen (AbonementComponent).
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class AbonementScope
