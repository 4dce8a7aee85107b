package ru.evnovel.guestapp.di.scope.device.user

import javax.inject.Scope

/**
 * Bindings live as long as the compilations list (CompilationsListComponent).
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class CompilationsListScope
