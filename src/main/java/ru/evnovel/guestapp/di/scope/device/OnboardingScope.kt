package ru.evnovel.guestapp.di.scope.device

import javax.inject.Scope

/**
 * Bindings live as long as the onboarding screen (OnboardingComponent).
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class OnboardingScope
