/*
 * Implements CrashReporter by forwarding each message, exception and custom key straight to the
 * injected FirebaseCrashlytics, with no filtering or state of its own.
 */
package crashreporting

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.redmadrobot.evnovel.model.analytics.CrashReporter

class CrashlyticsReporter(private val crashlytics: FirebaseCrashlytics) : CrashReporter {
    override fun logMessage(message: String) {
        crashlytics.log(message)
    }

    override fun recordException(throwable: Throwable) {
        crashlytics.recordException(throwable)
    }

    override fun setCustomKey(name: String, value: String) {
        crashlytics.setCustomKey(name, value)
    }
}
