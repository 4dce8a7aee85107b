package ru.evnovel.guestapp.di.scope.device.user

import javax.inject.Scope

/**
 * Bindings live as long as the map, search and favourites screens (MapComponent).
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class MapScope
