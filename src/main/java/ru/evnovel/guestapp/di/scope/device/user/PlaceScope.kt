package ru.evnovel.guestapp.di.scope.device.user

import javax.inject.Scope

/**
 * Bindings live as long as one place page (PlaceComponent).
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class PlaceScope
