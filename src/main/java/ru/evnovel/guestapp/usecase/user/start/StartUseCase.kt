/*
 * Startup helper: reads the user id from the session API, refreshes information through the
 * information API, and clears stored caches while reporting any failure instead of propagating it.
 */
package ru.evnovel.guestapp.usecase.user.start

import milalia.usecase.RxDisposableHolder
import app.data2.InformationApi
import app.data2.UserSessionApi
import com.redmadrobot.evnovel.model.analytics.CrashReporter
import com.redmadrobot.evnovel.model.storage.PersistentStorage
import io.reactivex.Completable
import logging.Logger

class StartUseCase(
    private val persistentStorage: PersistentStorage,
    private val infoRepository: InformationApi,
    private val authRepository: UserSessionApi,
    private val crashReporter: CrashReporter
) : RxDisposableHolder() {

    companion object {
        private const val TAG = "StartUseCase"
    }

    /**
     * The result may be null, so callers must handle a missing user.
     */
    fun getUserId(): String? {
        return authRepository.getUserId()
    }

    fun loadInformationUrls(): Completable {
        return infoRepository.refreshInformation()
    }

    /**
     * Clears the organization map cache, then the old Evnovel cache; any error is logged, reported
     * and swallowed so startup still completes.
     */
    fun tryToMigrateFromEvnovel(): Completable = persistentStorage
        .storage()
        .clearOrganizationMapInfoCache()
        .andThen(persistentStorage.storage().clearOldEvnovelCache())
        .onErrorComplete {
            Logger.tag(TAG).d(it)
            // Returning true from the predicate makes onErrorComplete turn every error into
            // completion, so callers never see this fail.
            crashReporter.recordException(it); true
        }
}
