/*
 * Declares the root graph over AppModule and NavigationModule. Its single entry point is
 * deviceBuilder, so child components reach these bindings through DeviceComponent.
 */
package ru.evnovel.guestapp.di.component.app

import app.di3.AppModule
import dagger.Component
import ru.evnovel.guestapp.di.component.app.device.DeviceComponent
import ru.evnovel.guestapp.di.module.device.NavigationModule

/**
 * Root of the graph: the app-wide bindings of AppModule and NavigationModule. DaggerAppComponent
 * implements it; its builder takes AppModule as modelModule and makes NavigationModule itself when
 * none is given. The device component is its only child.
 */
@Component(
    modules = [
        AppModule::class,
        NavigationModule::class
    ]
)
interface AppComponent {

    /**
     * Each call returns a new builder, so each build is a separate device component.
     */
    fun deviceBuilder(): DeviceComponent.Builder
}
