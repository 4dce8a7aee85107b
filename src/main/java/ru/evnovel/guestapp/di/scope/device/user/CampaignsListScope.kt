package ru.evnovel.guestapp.di.scope.device.user

import javax.inject.Scope

/**
 * Bindings live as long as the campaigns feed (CampaignsListComponent).
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class CampaignsListScope
