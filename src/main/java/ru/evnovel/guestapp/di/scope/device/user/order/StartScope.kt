package ru.evnovel.guestapp.di.scope.device.user.order

import javax.inject.Scope

/**
 * Bindings live as long as one start flow of the launcher (StartComponent).
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class StartScope
