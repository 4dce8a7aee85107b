/*
 * Implements UserSession on top of PersistentStorage. A user counts as authorized when a stored
 * user id exists. A public logout acts only in that case: it clears search history, then the push
 * token, on an IO-to-main chain. After that it wipes the stored auth and cache data, clears the
 * analytics user id, releases the DI components and optionally shows a message.
 */
package app.inject

import android.annotation.SuppressLint
import account.UserSession
import app.analytics.AnalyticsTracker
import app.di.AppComponentProvider
import app.push2.RefreshPushUseCase
import app.rx2.completableIoToMain
import com.redmadrobot.evnovel.App
import com.redmadrobot.evnovel.model.analytics.CrashReporter
import com.redmadrobot.evnovel.model.storage.PersistentStorage
import javax.inject.Inject

class SessionManager(private val storage: PersistentStorage, private val analytics: AnalyticsTracker, private val crashReporter: CrashReporter) : UserSession {
    @Inject
    lateinit var pushUseCase: RefreshPushUseCase

    private fun clearLocalData(showMessage: Boolean, message: String?) {
        storage.secureStorage().clearAuthData()
        storage.storage().clearRateInfo()
        storage.storage().clearLastSearchResults()
        storage.storage().clearOrganizationMapInfoCacheDate()
        storage.storage().clearCurrentCity()

        analytics.clearUserId2()
        AppComponentProvider.getController().releaseAllComponents()

        if (showMessage) App.showMessage(message)
    }

    @SuppressLint("CheckResult")
    private fun logout(showMessage: Boolean, message: String?) {
        // pushUseCase is injected here so that the chain below can read it.
        AppComponentProvider.getController().getRpkComponent().inject(this)
        // Local data is cleared after search history and the push token are both cleared; if
        // either fails, local data is still cleared.
        storage.activeSearchStorage().clearSearchHistory()
                .andThen(pushUseCase.clearToken())
                .completableIoToMain()
                .subscribe({
                    clearLocalData(showMessage, message)
                }, {
                    // The error branch runs the same cleanup, so a failed remote clear still
                    // removes the stored auth data.
                    clearLocalData(showMessage, message)
                })
    }

    override fun isAuthorized(): Boolean = storage.secureStorage().getUserId() != null

    override fun logout(message: String?) {
        if (isAuthorized()) {
            // The message is always shown on this path, and a logout while not authorized does
            // nothing.
            logout(true, message)
        }
    }

    override val hashedPhone get() = storage.secureStorage().getHashedPhone()

    /**
     * Each non-null read also records the id as a custom crash-reporter key.
     */
    override val userId: String? get() = storage.secureStorage().getUserId()?.also { crashReporter.setCustomKey("userId", it) }
}
