/*
 * A contract that exposes an Addressable state and binds it with a ServerUrlHolder.
 */
package binding

import app.location3.Addressable
import app.server.ServerUrlHolder

interface StateBinding {

    val state: Addressable

    fun bindState(serverUrlHolder: ServerUrlHolder)
}
