/*
 * A Timber tree; each line it keeps becomes a Crashlytics log entry that is attached to later
 * crash or non-fatal reports.
 */
package app.logging

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

/**
 * The log of a build without ENABLE_LOGS: debug and info lines are dropped; warnings and errors go
 * to the crash reporter, with their exception as a non-fatal.
 */
class ReleaseLogger : Timber.Tree() {

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        // Android priorities run from VERBOSE 2 to ASSERT 7, with WARN at 5. INFO (4) returns
        // here, while ERROR (6) and ASSERT (7) pass.
        if (priority < Log.WARN) return
        val crashlytics = FirebaseCrashlytics.getInstance()
        crashlytics.log(if (tag != null) "$tag: $message" else message)
        if (t != null) crashlytics.recordException(t)
    }
}
