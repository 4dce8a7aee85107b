package app.config

import android.content.Context
import app.network.Environment
import app.server.ServerUrlHolder
import binding.StateBinding

class EnvironmentConfig(private val context: Context) :
    StateBinding {
    /**
     * Always reports PROD; the value is re-read on every access, not cached.
     */
    override val state: Environment get() = Environment.PROD

    // The production configuration does not notify the listener.
    override fun bindState(listener: ServerUrlHolder) {
    }
}
