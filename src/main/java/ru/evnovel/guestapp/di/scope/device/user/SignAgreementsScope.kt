package ru.evnovel.guestapp.di.scope.device.user

import javax.inject.Scope

/**
 * Bindings live as long as the agreements screen (SignAgreementsComponent).
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class SignAgreementsScope
