/*
 * Provides the review repository and the check-in waiter interactor that takes it; each call makes
 * a new object.
 */
package app.di4

import account.UserSession
import app.checkin.CheckInWaiterInteractor
import app.data.CallWaiterRepository
import app.data2.ReviewApi
import com.redmadrobot.evnovel.model.storage.PersistentStorage
import com.redmadrobot.evnovel.network.Api
import com.redmadrobot.plazius.network.ApiHolder

class WaiterModule {

    fun provideCheckInWaiterInteractor(
        waiterRepository: ReviewApi,
    ): CheckInWaiterInteractor {
        return CheckInWaiterInteractor(waiterRepository)
    }

    fun provideReviewApi(
        api: ApiHolder<Api>,
        storage: PersistentStorage,
        authHolder: UserSession
    ): ReviewApi {
        // CallWaiterRepository is returned as ReviewApi and receives authHolder before storage,
        // the reverse of this method's parameter order.
        return CallWaiterRepository(api, authHolder, storage)
    }

}
