package ru.evnovel.guestapp.di.scope.device.user

import javax.inject.Scope

/**
 * Bindings live as long as the personal feed (FeedListComponent).
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class FeedListScope
