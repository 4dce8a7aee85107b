/*
 * Sends analytic events to Firebase Analytics. Each event's category and action are joined into
 * one normalized event name, and its params become a Bundle with normalized keys. Errors are not
 * forwarded, and the user id is set or cleared on the same Firebase instance.
 */
package app.analytics5

import android.annotation.SuppressLint
import android.app.Application
import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics
import com.redmadrobot.evnovel.model.analytics.Analytic
import com.redmadrobot.evnovel.model.analytics.AnalyticEvent

internal class FirebaseAnalyticsTracker(private val application: Application) : Analytic {
    @SuppressLint("MissingPermission")
    private val firebase = FirebaseAnalytics.getInstance(application)

    /**
     * Lowercases the name, turns dashes and spaces into underscores,
     * trims it and cuts it to 40 characters.
     */
    private fun sanitizeName(name: String?): String {
        val reduceSpaces = name?.lowercase()?.replace("-", " ")
            ?.trim()
        val underscore = reduceSpaces?.replace(" ", "_")
        return underscore?.take(40) ?: ""
    }

    override fun logError(event: AnalyticEvent) = Unit

    override fun logEvent(event: AnalyticEvent) {
        // A null action leaves a trailing dash, which trim removes. For example, category
        // "Checkout Screen" becomes "checkout screen-", then "checkout screen ", then "checkout
        // screen", then "checkout_screen".
        val name = sanitizeName("${event.category}-${event.action ?: ""}")
        // Null params give an empty Bundle, and values are passed through unchanged.
        val parameters = event.params?.entries
            ?.map { (key, value) -> Pair(sanitizeName(key), value) }
            ?.toTypedArray() ?: arrayOf()

        firebase.logEvent(name, bundleOf(*parameters))
    }

    override fun setUserId(userId: String) = firebase.setUserId(userId)
    override fun clearUserId() = firebase.setUserId(null)
}
