package ru.evnovel.guestapp.di.scope.device.user

import javax.inject.Scope

/**
 * Bindings live as long as the active search (ActiveSearchComponent).
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ActiveSearchScope
