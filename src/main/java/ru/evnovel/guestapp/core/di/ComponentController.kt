package ru.evnovel.guestapp.core.di

/**
 * The app's holder of its Dagger components, as the application hands it to the screens
 * ([ComponentManagerProvider.componentController]). A screen's injector casts it to
 * app.di.AppComponentController to get the component it is injected by.
 */
interface ComponentController
