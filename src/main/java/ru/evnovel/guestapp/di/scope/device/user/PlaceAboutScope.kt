package ru.evnovel.guestapp.di.scope.device.user

import javax.inject.Scope

/**
 * Bindings live as long as one place's about page (PlaceAboutComponent).
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class PlaceAboutScope
