/*
 * Declares apply, the single call through which a holder receives a new server address.
 */
package app.server

import app.location3.Addressable

/**
 * Something built for one server address (an API holder) that a StateBinding tells when the
 * address changes.
 */
interface ServerUrlHolder {

    fun apply(serverUrl: Addressable)
}
