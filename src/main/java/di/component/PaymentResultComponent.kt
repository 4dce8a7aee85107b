/*
 * Injects PaymentResultPresenter. Its builder accepts a PaymentResultModule before build() returns
 * the component.
 */
package di.component

import app.galnerix.PaymentResultPresenter
import app.di4.PaymentResultModule

interface PaymentResultComponent {

    fun inject(presenter: PaymentResultPresenter)

    interface Builder {

        fun paymentResultModule(module: PaymentResultModule): Builder

        fun build(): PaymentResultComponent
    }
}
