/*
 * Implements LocationData, and gets its state binding, auth store and user session injected from
 * the user component when constructed.
 */
package app.injector

import account.UserSession
import app.auth.AuthStore
import app.di.AppComponentProvider
import app.location5.LocationData
import binding.StateBinding
import javax.inject.Inject

class InjectedScreen : LocationData {

    @Inject
    lateinit var stateBinding: StateBinding

    @Inject
    lateinit var authStore: AuthStore

    @Inject
    lateinit var userSession: UserSession

    init {
        AppComponentProvider.getController().getUserComponent().inject(this)
    }

}
