/*
 * Creates one PlaceSearchPresenter together with the provider and returns that same instance on
 * every getRepository call.
 */
package app.payment.source

import app.dashboard.PlaceSearchPresenter

class PaymentSourceProviderImpl : PaymentSourceProvider() {

    private val repository: PlaceSearchPresenter = PlaceSearchPresenter()


    override fun getRepository(): PlaceSearchPresenter {
        return repository
    }
}
