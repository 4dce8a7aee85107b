/*
 * Turns a pre-cheque request for an order into a status call on OrderStatusApi, with the two
 * public entry points differing only in the force flag.
 */
package ru.evnovel.guestapp.usecase.pre_cheque

import io.reactivex.Completable
import app.data2.OrderStatusApi

class PreChequeUseCase(
    private val orderUpdatingRepository: OrderStatusApi
) {

    /**
     * Создание преЧека.
     */
    fun createPreCheque(orderId: String): Completable = createPreCheque(orderId, force = false)

    /**
     * Принудительное создание преЧека.
     */
    fun forceCreatePreCheque(orderId: String): Completable = createPreCheque(orderId, force = true)

    /**
     * Both public methods delegate here, passing the flag unchanged and returning the Completable
     * from setOrderStatus as is.
     */
    private fun createPreCheque(orderId: String, force: Boolean): Completable =
        orderUpdatingRepository.setOrderStatus(orderId, force)
}
