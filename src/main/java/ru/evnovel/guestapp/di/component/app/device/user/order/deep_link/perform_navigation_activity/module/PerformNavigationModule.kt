/*
 * Exposes the externalAction of the given StartData without a scope, so every request reads the
 * property again.
 */
package ru.evnovel.guestapp.di.component.app.device.user.order.deep_link.perform_navigation_activity.module

import com.redmadrobot.plazius.model.app.StartData
import dagger.Module
import dagger.Provides

@Module
class PerformNavigationModule(
    private val startData: StartData
) {
    @Provides
    fun provideExternalAction() = startData.externalAction
}
