package ru.evnovel.guestapp.di.scope.device.user

import javax.inject.Scope

/**
 * Bindings live as long as one web order screen (WebOrderComponent).
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class WebOrderScope
