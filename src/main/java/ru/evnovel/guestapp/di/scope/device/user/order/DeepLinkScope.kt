package ru.evnovel.guestapp.di.scope.device.user.order

import javax.inject.Scope

/**
 * Bindings live as long as one DeepLinkComponent (the entry screens built from one StartData).
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class DeepLinkScope
