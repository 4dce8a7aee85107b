/*
 * Provides an unscoped PreChequeUseCase over the order status API, so each injection gets a new
 * instance.
 */
package ru.evnovel.guestapp.di.module.device.user

import app.data2.OrderStatusApi
import dagger.Module
import dagger.Provides
import ru.evnovel.guestapp.usecase.pre_cheque.PreChequeUseCase

@Module
class PreChequeModule {

    @Provides
    fun providePreChequeUseCase(
        updatingRepository: OrderStatusApi
    ): PreChequeUseCase {
        return PreChequeUseCase(updatingRepository)
    }
}
