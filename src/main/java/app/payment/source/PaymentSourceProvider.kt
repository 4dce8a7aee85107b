/*
 * Abstract source of a BaseSearchPresenter, exposed through getRepository.
 */
package app.payment.source

import app.dashboard.BaseSearchPresenter

abstract class PaymentSourceProvider {

    abstract fun getRepository(): BaseSearchPresenter
}
