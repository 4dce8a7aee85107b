/*
 * A single check, also reachable as the Intent extensions canHandle and isResolvable, which call
 * it unchanged.
 */
package app.rx2

import android.content.Intent
import com.redmadrobot.evnovel.App

/**
 * `IntentUtils.canBeResolved(intent)`: whether some installed app handles the intent, checked
 * before startActivity, which throws when none does. Reads App.context's package manager.
 */
object IntentUtils {

    fun canBeResolved(intent: Intent): Boolean = intent.resolveActivity(App.context.packageManager) != null
}

fun Intent.canHandle(): Boolean = IntentUtils.canBeResolved(this)

fun Intent.isResolvable(): Boolean = IntentUtils.canBeResolved(this)
