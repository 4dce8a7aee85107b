/*
 * Holds the API provider, persistent storage and session for address work, with a subject of
 * Address values, and inherits its auth handling from BaseAuthRepository.
 */
package app.data

import account.UserSession
import android.location.Address
import app.domain.AddressApi
import com.redmadrobot.evnovel.model.storage.PersistentStorage
import com.redmadrobot.evnovel.network.Api
import com.redmadrobot.plazius.network.ApiHolder
import io.reactivex.subjects.PublishSubject

class AddressRepository constructor(
  private val api: ApiHolder<Api>,
  private val storage: PersistentStorage,
  authHolder: UserSession
) : BaseAuthRepository(authHolder), AddressApi {

    /**
     * A PublishSubject replays nothing, so a subscriber only gets Address values emitted after it
     * subscribes.
     */
    private val addressSubject = PublishSubject.create<Address>()
}
