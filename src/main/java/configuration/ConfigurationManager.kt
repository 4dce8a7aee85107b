package configuration

import android.content.Context
import app.location3.Addressable
import app.network.Environment
import app.server.ServerUrlHolder
import binding.StateBinding

/**
 * The app's server setting: the environment the API holders are built for (production; its address
 * can be pointed elsewhere with the guestapp.api.url property). A holder bound here gets the
 * address at once.
 */
class ConfigurationManager(private val context: Context) : StateBinding {

    override val state: Addressable
        get() = Environment.PROD

    override fun bindState(serverUrlHolder: ServerUrlHolder) {
        serverUrlHolder.apply(state)
    }
}
