/*
 * Injects the network places and organization check-in presenters. Its builder accepts a
 * NetworkModule before build() returns the component.
 */
package di.component

import app.checkin3.OrganizationCheckInPresenter
import app.di4.NetworkModule
import network.places.NetworkPlacesPresenter

interface NetworkComponent {
    fun inject(presenter: NetworkPlacesPresenter)

    fun inject(presenter: OrganizationCheckInPresenter)

    interface Builder {
        fun networkModule(module: NetworkModule): Builder

        fun build(): NetworkComponent
    }
}
