/*
 * Fetches one organization's wallet as a Single by delegating straight to the wallet API's
 * getWallet2.
 */
package ru.evnovel.guestapp.usecase.user.wallets

import app.data2.WalletApi
import com.redmadrobot.evnovel.model.app.Wallet
import io.reactivex.Single

class WalletUseCase(
    private val walletsRepository: WalletApi,
) {

    fun getWallet(organizationId: String): Single<Wallet> =
        walletsRepository.getWallet2(organizationId)
}
