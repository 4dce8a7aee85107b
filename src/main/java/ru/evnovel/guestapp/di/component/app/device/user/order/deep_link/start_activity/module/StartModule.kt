/*
 * Supplies, under StartScope, the externalAction taken from the StartData passed in, and a
 * StartUseCase assembled from storage, information and session APIs and a crash reporter that the
 * graph must provide.
 */
package ru.evnovel.guestapp.di.component.app.device.user.order.deep_link.start_activity.module

import app.data2.InformationApi
import app.data2.UserSessionApi
import com.redmadrobot.evnovel.model.analytics.CrashReporter
import com.redmadrobot.plazius.model.app.StartData
import com.redmadrobot.evnovel.model.storage.PersistentStorage
import dagger.Module
import dagger.Provides
import ru.evnovel.guestapp.di.scope.device.user.order.StartScope
import ru.evnovel.guestapp.usecase.user.start.StartUseCase

@Module
class StartModule(
    private val startData: StartData
) {

    /**
     * Because this binding is scoped, the value read on the first request is reused for the
     * component's lifetime.
     */
    @StartScope
    @Provides
    fun provideExternalAction() = startData.externalAction

    /**
     * The component keeps one StartUseCase, and all four arguments resolve from other modules,
     * since this one declares none of them.
     */
    @StartScope
    @Provides
    fun provideStartUseCase(
        persistentStorage: PersistentStorage,
        infoRepository: InformationApi,
        authRepository: UserSessionApi,
        crashReporter: CrashReporter
    ) =
        StartUseCase(persistentStorage, infoRepository, authRepository, crashReporter)
}
