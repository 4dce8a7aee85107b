package ru.evnovel.guestapp.di.scope.device.user

import javax.inject.Scope

/**
 * Bindings live as long as one gift group screen (GiftGroupComponent).
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class GiftGroupScope
