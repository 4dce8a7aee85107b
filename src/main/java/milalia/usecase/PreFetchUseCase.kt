/*
 * Clears the stored map places in the background. Any failure is logged and sent to the crash
 * reporter; nothing is returned to the caller.
 */
package milalia.usecase

import android.annotation.SuppressLint
import app.data2.MapPlacesApi
import com.redmadrobot.evnovel.model.analytics.CrashReporter
import timber.log.Timber

class PreFetchUseCase(
    private val mapInfoRepository: MapPlacesApi,
    private val crashReporter: CrashReporter
) {

    @SuppressLint("CheckResult")
    fun prefetch() {
        // The Disposable from subscribe is dropped, hence the CheckResult suppression, so the
        // caller cannot cancel this work.
        mapInfoRepository.clearMapPlaces()
            .subscribe(
                {},
                { error ->
                    Timber
                        .tag(TAG)
                        .e(error, "Pre-fetching error")
                    crashReporter.recordException(error)
                }
            )
    }

    companion object {
        private const val TAG = "PreFetchUseCase"
    }
}
