/*
 * Builds the push notification chain. providePushRepository wraps the API, a GsonFactory,
 * persistent storage and the session into PushRepositoryImpl. That PushRepository is needed by
 * both providePushUseCase and provideRefreshPushUseCase, so it is provided first. Both use cases
 * also take the PushHandler, under the name pushNotificationManager.
 */
package app.di4

import account.UserSession
import app.analytics.AnalyticsTracker
import app.data.PushRepositoryImpl
import app.push2.PushUseCase
import app.push2.RefreshPushUseCase
import app.resources2.PushHandler
import com.redmadrobot.evnovel.model.analytics.CrashReporter
import com.redmadrobot.evnovel.model.storage.PersistentStorage
import com.redmadrobot.evnovel.network.Api
import com.redmadrobot.plazius.network.ApiHolder
import com.redmadrobot.plazius.network.GsonFactory
import ru.evnovel.guestapp.repository.notification.PushRepository

class PushModule {
    fun providePushUseCase(
        pushRepository: PushRepository,
        pushNotificationManager: PushHandler,
        analytics: AnalyticsTracker,
        crashReporter: CrashReporter,
    ): PushUseCase {
        return PushUseCase(
            pushRepository = pushRepository,
            pushNotificationManager = pushNotificationManager,
            analytics = analytics,
            crashReporter = crashReporter,
        )
    }

    fun providePushRepository(
        api: ApiHolder<Api>,
        gsonFactory: GsonFactory,
        storage: PersistentStorage,
        authHolder: UserSession,
    ): PushRepository {
        // This is the only provider in the module that receives a GsonFactory.
        return PushRepositoryImpl(
            api = api,
            gsonFactory = gsonFactory,
            storage = storage,
            authHolder = authHolder,
        )
    }

    /**
     * Unlike PushUseCase, the refresh use case gets the UserSession directly and no analytics or
     * crash reporter.
     */
    fun provideRefreshPushUseCase(
        pushRepository: PushRepository,
        authHolder: UserSession,
        pushNotificationManager: PushHandler,
    ): RefreshPushUseCase {
        return RefreshPushUseCase(
            pushRepository = pushRepository,
            authHolder = authHolder,
            pushNotificationManager = pushNotificationManager,
        )
    }
}
