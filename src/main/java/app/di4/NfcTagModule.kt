/*
 * Builds the NFC tag sending path. provideOrderCancelApi returns a PosNfcRepository typed as
 * OrderCancelApi, and that object is the only dependency provideSendPosNfcTagUseCase hands to
 * SendPosNfcTagUseCase.
 */
package app.di4

import account.UserSession
import app.data.PosNfcRepository
import app.data2.OrderCancelApi
import app.nfc.SendPosNfcTagUseCase
import com.redmadrobot.evnovel.model.storage.PersistentStorage
import com.redmadrobot.evnovel.network.Api
import com.redmadrobot.plazius.network.ApiHolder

class NfcTagModule {
    fun provideOrderCancelApi(
        api: ApiHolder<Api>,
        persistentStorage: PersistentStorage,
        authHolder: UserSession
    ): OrderCancelApi {
        // persistentStorage is passed under the constructor's name storage.
        return PosNfcRepository(
            api = api,
            authHolder = authHolder,
            storage = persistentStorage
        )
    }

    fun provideSendPosNfcTagUseCase(
        sendPosNfcTagRepository: OrderCancelApi,
    ): SendPosNfcTagUseCase {
        return SendPosNfcTagUseCase(sendPosNfcTagRepository)
    }
}
