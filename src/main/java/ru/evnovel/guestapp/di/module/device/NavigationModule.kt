/*
 * Owns one Cicerone per module object and exposes its Router and NavigatorHolder. Both come from
 * that one instance, so commands sent to the router reach the navigator set on the holder.
 */
package ru.evnovel.guestapp.di.module.device

import dagger.Module
import dagger.Provides
import ru.terrakok.cicerone.Cicerone
import ru.terrakok.cicerone.NavigatorHolder
import ru.terrakok.cicerone.Router

@Module
class NavigationModule {

    private val cicerone: Cicerone<Router>

    init {
        cicerone = Cicerone.create()
    }

    @Provides
    fun provideRouter(): Router = cicerone.router

    @Provides
    fun provideNavigatorHolder(): NavigatorHolder = cicerone.navigatorHolder
}
